package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.jaredrummler.android.processes.models.Stat;

public final class StatCreator implements Parcelable.Creator {
   /**
    * Rebuilds a Stat from the parcel through the library's own CREATOR.
    */
   public final Object createFromParcel(Parcel parcel) {
      return Stat.CREATOR.createFromParcel(parcel);
   }

   public final Object[] newArray(int arraySize) {
      return new Stat[arraySize];
   }
}
