package unnamed;

import android.app.Activity;
import android.os.Build;

public final class StatusBarHelper {
	/**
	 * The status bar colour can only be set from API 21; before that this does nothing.
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(color);
		}
	}
}
