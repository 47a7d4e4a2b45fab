package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.ControlGroup;

public final class ControlGroupCreator implements Parcelable.Creator{
    @Override
    public final Object createFromParcel(Parcel in) {
        return ControlGroup.CREATOR.createFromParcel(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ControlGroup[size];
    }
}
