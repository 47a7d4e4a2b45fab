/*
 * Robolectric tests of blDialogPreference on a live activity. An anonymous subclass records each
 * onDialogClosed result, and show opens the dialog through onClick and checks that it is on
 * screen. One test checks which ways of closing count as positive; the other sends the saved state
 * of an open dialog through a Parcel and restores it into a new preference.
 */
package com.lorsaza.gphone.base.gab.preference;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class blDialogPreferenceTest {
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final List<Boolean> results = new ArrayList<>();

    blDialogPreference newPreference() {
        blDialogPreference pref = new blDialogPreference(activity, null) {
            @Override protected void onDialogClosed(boolean positiveResult) {
                results.add(positiveResult);
            }
        };
        pref.setKey("pref");
        pref.setDialogMessage("message");
        pref.setPositiveButtonText("OK");
        pref.setNegativeButtonText("Cancel");
        return pref;
    }

    AlertDialog show(blDialogPreference pref) {
        ShadowLooper.idleMainLooper(); // lets the previous dialog finish dismissing
        pref.onClick();
        AlertDialog dialog = (AlertDialog) pref.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void resultIsPositiveOnlyForOk() {
        blDialogPreference pref = newPreference();
        show(pref).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        show(pref).cancel();
        AlertDialog last = show(pref);
        pref.onClick(); // a click while showing opens no second dialog
        assertSame(last, pref.getDialog());
        last.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative click and the cancel each record false and the positive click records true,
        // giving false, false, true; after closing, the preference holds no dialog.
        assertEquals(List.of(false, false, true), results);
        assertNull(pref.getDialog());
    }

    @Test
    public void showingDialogSurvivesSaveAndRestoreThroughParcel() {
        blDialogPreference pref = newPreference();
        Bundle saved = new Bundle();
        pref.saveHierarchyState(saved);
        // With no dialog open, the state saved under the key "pref" is not a
        // blDialogPreference$SavedState.
        assertFalse(saved.getParcelable("pref") instanceof blDialogPreference$SavedState);

        show(pref);
        pref.saveHierarchyState(saved);
        pref.onActivityDestroy();
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a Parcel and reading it back with the test's class loader makes
        // the SavedState go through its Parcelable creator, not just sit in memory.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        blDialogPreference$SavedState state = restored.getParcelable("pref");
        // The restored state records that the dialog was showing and carries the dialog's own
        // saved hierarchy under "android:dialogHierarchy".
        assertTrue(state.dialogShowing);
        assertTrue(state.dialogState.containsKey("android:dialogHierarchy"));

        // A new preference with the same key must reopen the dialog from the restored bundle
        // alone.
        blDialogPreference again = newPreference();
        again.restoreHierarchyState(restored);
        assertTrue(again.getDialog().isShowing());
    }
}
