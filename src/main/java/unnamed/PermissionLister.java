/*
 * Builds a list of the two special permissions, overlay drawing and writing system settings, that
 * the app declares, each with its label and current grant state. getRequestedPermissions reads the
 * declared names from PackageManager, and arrayContains checks for each of the two. For each
 * match, fillPermissionItem and a PermissionUtils check fill one PermissionInfo. Before Android M,
 * or when nothing is declared, the list is empty.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public final class PermissionLister {
    private static String[] getRequestedPermissions(Context context) {
        // Any failure, such as the package not being found, is swallowed and reported as null, the
        // same as an empty declaration list.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (pi != null) {
                String[] array = pi.requestedPermissions;
                if (array != null && array.length > 0) {
                    return array;
                }
            }
        }
        catch (Throwable e) {   }
        return null;
    }

    public static ArrayList getPermissionItems(Context context) {
        ArrayList items = new ArrayList();

        // These two permissions are granted separately only from API 23 onward, so earlier devices
        // get an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return items;
        }

        String[] permissions = getRequestedPermissions(context);
        if (permissions != null) {
            PackageManager pm = context.getPackageManager();
            // The overlay entry is checked first, so it always precedes write-settings in the
            // result.
            if (arrayContains(permissions, "android.permission.SYSTEM_ALERT_WINDOW")) {
                PermissionInfo perm = new PermissionInfo();
                fillPermissionItem(pm, perm, "android.permission.SYSTEM_ALERT_WINDOW");
                perm.granted = PermissionUtils.canDrawOverlays(context);
                items.add(perm);
            }
            if (arrayContains(permissions, "android.permission.WRITE_SETTINGS")) {
                PermissionInfo perm = new PermissionInfo();
                fillPermissionItem(pm, perm, "android.permission.WRITE_SETTINGS");
                perm.granted = PermissionUtils.canWriteSettings(context);
                items.add(perm);
            }
        }
        return items;
    }

    private static void fillPermissionItem(PackageManager pm, PermissionInfo perm, String id) {
        perm.name =  id;
        perm.label = PermissionUtils.getPermissionLabel(pm, id);
    }

    private static boolean arrayContains(String[] array, String s) {
        if(array != null) {
            for(String each : array) {
                // Calling equals on the searched string tolerates null entries in the array.
                if (s.equals(each)) {
                    return true;
                }
            }
        }
        return false;
    }
}
