/*
 * Reports a screen view to a Google Analytics tracker and to AnalyticsHelper.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class GoogleAnalyticsReporter {

	private boolean enabled;
	private Tracker tracker;

	/**
	 * Acts only while enabled is false; tracker errors are swallowed, and AnalyticsHelper still
	 * runs when no tracker is set.
	 */
	public synchronized void sendScreenView(Context context, String screenName) {
		if (!enabled) {
			if ((!enabled && tracker != null)) {
				try {
					tracker.set("&cd", screenName);

					HitBuilders.HitBuilder builder = new HitBuilders.ScreenViewBuilder();
					tracker.send(builder.build());

					tracker.set("&cd", null);
				} catch (Throwable e) {
				}
			}

			AnalyticsHelper.trackScreen(context, screenName);
		}

	}
}
