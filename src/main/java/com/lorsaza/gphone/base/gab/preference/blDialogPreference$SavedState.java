/*
 * Parcelable state for blDialogPreference that appends two values after the base preference state:
 * an int flag, 1 when the dialog was showing, and the dialog's own saved Bundle. The Parcel
 * constructor reads them back in the same order.
 */
package com.lorsaza.gphone.base.gab.preference;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import unnamed.SavedStateCreator;

public class blDialogPreference$SavedState extends Preference.BaseSavedState {
	public final static Parcelable.Creator CREATOR = new SavedStateCreator();
	boolean dialogShowing;
	Bundle dialogState;

	public blDialogPreference$SavedState(Parcel source) {
		super(source);
		dialogShowing = source.readInt() == 1;
		dialogState = source.readBundle();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(dialogShowing ? 1 : 0);
		dest.writeBundle(dialogState);
	}

	public blDialogPreference$SavedState(Parcelable superState) {
		super(superState);
	}
}
