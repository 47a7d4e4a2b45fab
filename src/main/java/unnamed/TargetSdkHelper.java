/*
 * Reads the app's targetSdkVersion and caches it in an AtomicInteger, where 0 means not yet read.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.concurrent.atomic.AtomicInteger;

public final class TargetSdkHelper {
    private static final AtomicInteger cachedTargetSdk = new AtomicInteger(0);

    public static int getTargetSdkVersion(Context context) {
        // A null ApplicationInfo stores 0, so the next call tries again, while a non-zero value is
        // read only once.
        if (cachedTargetSdk.get() == 0) {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                cachedTargetSdk.set(info.targetSdkVersion);
            }
            else {
                cachedTargetSdk.set(0);
            }
        }
        return cachedTargetSdk.get();
    }
}
