package com.lorsaza.gphone.base.gab.widget.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

import unnamed.TwoStateSavedStateCreator;

/**
 * Holds the saved state of a two-state (checked or not) preference.
 */
public final class TwoStatePreferenceCompat {
	public static class SavedState extends Preference.BaseSavedState {
		public final static Parcelable.Creator CREATOR = new TwoStateSavedStateCreator();
		boolean checked;

		public SavedState(Parcel source) {
			super(source);
			// The flag is stored as 1 or 0.
			checked = source.readInt() == 1;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(checked ? 1 : 0);
		}
	}
}
