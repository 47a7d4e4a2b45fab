/*
 * Answers whether the app holds the settings-write and overlay permissions, and produces display
 * labels for permissions. Both checks first read the app's own requested-permission list through
 * the package manager and return false if the permission is not declared there. Below API 23 being
 * declared is treated as granted, and from API 23 the runtime answer is asked for.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public final class PermissionUtils
{
    /**
     * From API 23 this reflects the user's toggle as reported by Settings.System.canWrite.
     */
    public static boolean canWriteSettings(Context context)
    {
        String[] permissions = getRequestedPermissions(context);
        if (permissions != null && containsPermission(permissions, Manifest.permission.WRITE_SETTINGS))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                return Settings.System.canWrite(context);
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    public static boolean canDrawOverlays(Context context)
    {
        String[] permissions = getRequestedPermissions(context);
        if (permissions != null && containsPermission(permissions, Manifest.permission.SYSTEM_ALERT_WINDOW))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                // Exactly API 23 goes through OverlayPermission with this process's uid and
                // package name; later levels use Settings.canDrawOverlays.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
                    return OverlayPermission.canDrawOverlays(context, android.os.Process.myUid(), context.getPackageName());
                else
                    return Settings.canDrawOverlays(context);
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Capitalises the first letter of the system label with the override locale, e.g. "read
     * contacts" becomes "Read contacts"; any failure, such as an unknown permission or an empty
     * label making substring throw, returns the name passed in.
     */
    public static String getPermissionLabel(PackageManager pm, String permission)
    {
        try
        {
            String label = pm.getPermissionInfo(permission, 0).loadLabel(pm).toString();
            permission = label.substring(0, 1).toUpperCase(LocaleManager.getOverrideLocale()) + label.substring(1);
        }
        catch (Exception e)
        {
            // Fall back to the permission name.
        }
        return permission;
    }

    /**
     * Returns null instead of an empty array both when nothing is declared and when the lookup
     * throws, so callers test for null.
     */
    private static String[] getRequestedPermissions(Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (packageInfo != null && packageInfo.requestedPermissions != null && packageInfo.requestedPermissions.length > 0)
            {
                return packageInfo.requestedPermissions;
            }
        }
        catch (Throwable throwable)
        {
            // Do nothing.
        }
        return null;
    }

    private static boolean containsPermission(String[] permissions, String lookupPermission)
    {
        if (permissions != null)
        {
            for (String permission : permissions)
            {
                // Calling equals on lookupPermission tolerates null entries in the array but
                // requires lookupPermission to be non-null.
                if (lookupPermission.equals(permission))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
