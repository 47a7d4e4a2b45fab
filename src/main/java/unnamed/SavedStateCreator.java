package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.base.gab.preference.blDialogPreference$SavedState;

/**
 * Rebuilds blDialogPreference$SavedState from a Parcel. Its field order must match how SavedState
 * writes itself.
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        return new blDialogPreference$SavedState(parcel);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // The array slots start out null, as Parcelable.Creator requires.
        return new blDialogPreference$SavedState[n];
    }
}
