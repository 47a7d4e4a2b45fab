/*
 * Returns this package's first install time in milliseconds from PackageManager, or 0 when the
 * lookup throws for any reason.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class InstallTimes {
    public static long getFirstInstallTime(Context ctx) {
        long ret = 0;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            ret = pi.firstInstallTime;
        } catch (Exception e) {
            ;
        }

        return ret;
    }
}
