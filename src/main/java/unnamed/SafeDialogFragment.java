package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Dialog fragment that is shown and dismissed without failing once the host has saved its state.
 */
public abstract class SafeDialogFragment extends DialogFragment {
    /**
     * Adds the fragment under the tag, allowing state loss, and returns it.
     */
    public static Fragment showIfSafe(Object owner, SafeDialogFragment fragment, FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(fragment, tag);
        ft.commitAllowingStateLoss();
        return fragment;
    }

    public abstract Dialog onCreateDialog();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return onCreateDialog();
    }

    /**
     * Takes the place of super.onCreate in subclasses: sets the dialog theme, then creates.
     */
    protected final void initStyle(Bundle savedInstanceState, int theme) {
        setStyle(STYLE_NORMAL, theme);
        super.onCreate(savedInstanceState);
    }

    /**
     * Dismisses the dialog, even after the host has saved its state.
     */
    public final void onStartSafely() {
        dismissAllowingStateLoss();
    }
}
