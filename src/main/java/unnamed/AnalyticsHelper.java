/*
 * Lazily obtains one shared FirebaseAnalytics instance and, on every lookup, refreshes a few
 * bucketed user properties from the application's session data and install time. trackScreen is
 * the entry point: it fetches the instance, sets the current screen when the context is an
 * Activity, and logs a "ga_screen" event that carries the screen name. Failures in getInstance,
 * setCurrentScreen and logEvent are caught and dropped, and a null instance makes trackScreen do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

final class AnalyticsHelper {
	private static FirebaseAnalytics firebaseAnalytics;

	private static FirebaseAnalytics getAnalytics(final Context ctxt) {
		// The instance is created under the class lock. If getInstance throws, null is returned
		// and a later call tries again.
		if (firebaseAnalytics == null) {
			synchronized (AnalyticsHelper.class) {
				if (firebaseAnalytics == null) {
					try {
						firebaseAnalytics = FirebaseAnalytics.getInstance(ctxt.getApplicationContext());
					} catch (final Throwable t) {
						return null;
					}
				}
			}
		}

		if (firebaseAnalytics != null) {
			final BaseApplication application = BaseApplication.getInstance();
			if (application != null) {
				final FirebaseAnalytics analytics = firebaseAnalytics;

				if (BaseApplication.supportsCallbacks()) {
					final long avgSess = application.averageSession;
					// Averages under 5 seconds are skipped. For example, 45000 ms gives ceil(1.5),
					// so the property is 2 thirty-second units.
					if (avgSess >= 5000) {
						final double v = Math.ceil(avgSess / (30.0 * 1000.0));
						analytics.setUserProperty("sess_time_30s", Long.toString((long) v));
					}

					final int sessCount = application.sessionCount;
					if (sessCount > 0) {
						// Session counts are bucketed in twenties: 21 sessions gives ceil(1.05),
						// which is 2.
						final double v = Math.ceil(sessCount / 20.0);
						analytics.setUserProperty("sess_cnt_20", Long.toString((long) v));
					}
				}

				final long ft = InstallTimes.getFirstInstallTime(application);
				if (ft != 0) {
					final long ct = System.currentTimeMillis();
					final long p;
					// If the clock reads earlier than the install time, the elapsed time is
					// clamped to zero so the week count can't go negative. Ten days gives
					// ceil(1.43), which is 2 weeks.
					if (ct > ft) {
						p = ct - ft;
					} else {
						p = 0;
					}

					final double v = Math.ceil(p / (7.0 * 24.0 * 60.0 * 60.0 * 1000.0));
					analytics.setUserProperty("install_weeks", Long.toString((long) v));
				}
			}
		}

		return firebaseAnalytics;
	}

	public static void trackScreen(final Context ctxt, final String sname) {
		final FirebaseAnalytics analytics = getAnalytics(ctxt);
		if (analytics != null) {
			try {
				// setCurrentScreen needs an Activity, so other contexts only get the event below.
				if (ctxt instanceof Activity) {
					analytics.setCurrentScreen((Activity) ctxt, sname, null);
				}
			} catch (final Throwable t) {
			}

			try {
				// Logs the screen as a "ga_screen" event.
				final Bundle bundle = new Bundle();
				bundle.putString("name", sname);

				final String code = "ga_screen";
				analytics.logEvent(code, bundle);
			} catch (final Throwable t) {
			}
		}
	}
}
