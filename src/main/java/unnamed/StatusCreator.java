/*
 * Parcelable.Creator that hands parcel reading to the Status model's own CREATOR and allocates
 * typed Status arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Status;

/**
 * Implement the Parcelable CREATOR
 *
 */
public final class StatusCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return Status.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
