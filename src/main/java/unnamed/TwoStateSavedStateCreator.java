package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsaza.gphone.base.gab.widget.internal.TwoStatePreferenceCompat;

public final class TwoStateSavedStateCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel source) {
        return new TwoStatePreferenceCompat.SavedState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TwoStatePreferenceCompat.SavedState[size];
    }
}
