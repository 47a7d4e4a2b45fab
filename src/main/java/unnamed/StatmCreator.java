/*
 * Parcelable.Creator that hands parcel reading to the Statm model's own CREATOR and allocates
 * typed Statm arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Statm;

/**
 * Implement the Parcelable CREATOR
 *
 */
public final class StatmCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return Statm.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Statm[size];
    }
}
