package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Stat;

public final class StatCreator implements Parcelable.Creator {
   /**
    * Rebuilds a Stat from the parcel through its parcel constructor.
    */
   public final Object createFromParcel(Parcel parcel) {
      return new Stat(parcel, (byte) 0);
   }

   public final Object[] newArray(int arraySize) {
      return new Stat[arraySize];
   }
}
