/*
 * Reports whether a package may draw overlays. Before Android M it always returns true; otherwise
 * it reflectively calls the non-public Settings.isCallingPackageAllowedToDrawOverlays with a final
 * false argument, and any failure gives false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public final class OverlayPermission {
	public static boolean canDrawOverlays(Context context, int uid, String packageName) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return true;
		}

		boolean result;

		try {
			Method method = Settings.class.getDeclaredMethod("isCallingPackageAllowedToDrawOverlays", Context.class, int.class, String.class, boolean.class);
			method.setAccessible(true);
			result = (Boolean) method.invoke(null, context, uid, packageName, false);
		} catch (Exception e) {
			result = false;
		}

		return result;
	}
}
