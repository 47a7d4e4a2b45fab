/*
 * Parcelable creator that hands parcel reading to AndroidAppProcess's own CREATOR and builds
 * arrays typed as AndroidAppProcess, whose slots start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

public final class AppProcessCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source)
	{
		return AndroidAppProcess.CREATOR.createFromParcel(source);
	}
	
	@Override
	public final Object[] newArray(int size)
	{
		return new AndroidAppProcess[size];
	}
}
