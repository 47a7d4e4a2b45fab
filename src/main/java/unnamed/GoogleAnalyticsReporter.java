package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.Promotion;
import com.google.android.gms.analytics.zzd;
import com.google.android.gms.analytics.zzn;
import com.google.android.gms.internal.zzapd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleAnalyticsReporter {

	private boolean enabled;
	private Tracker tracker;

	/**
	 * Sends a screen view hit only while enabled is false, then always calls
	 * AnalyticsHelper.trackScreen in that same case.
	 */
	public synchronized void sendScreenView(Context context, String screenName) {
		if (!enabled) {
			if ((!enabled && tracker != null)) {
				try {
					// The screen name is set on the tracker only for this hit and cleared again at
					// the end.
					tracker.set("&cd", screenName);

					HitBuilders.HitBuilder builder = new HitBuilders.ScreenViewBuilder();
					HashMap params = new HashMap(builder.饔);

					if (builder.鑕 != null) {
						params.putAll(builder.鑕.饔());
					}

					// Promotion, product and impression-list parameter indexes are 1-based and
					// restart for each group.
					int iterator = 1;
					for (Object promotion : builder.躟) {
						params.putAll(((Promotion) promotion).饔(zzd.蘺(iterator)));
						iterator++;
					}

					iterator = 1;
					for (Object product : builder.蘺) {
						params.putAll(((Product) product).饔(zzd.齎(iterator)));
						iterator++;
					}

					iterator = 1;

					for (Object item : builder.齎.entrySet()) {
						Map.Entry impression = (Map.Entry) item;
						List products = (List) impression.getValue();
						String listPrefix = zzd.癰(iterator);
						int entryCount = 1;

						for (Object product : products) {
							params.putAll(((Product) product).饔(String.valueOf(listPrefix) + String.valueOf(zzd.躒(entryCount))));
							entryCount++;
						}

						if (!TextUtils.isEmpty((CharSequence) impression.getKey())) {
							params.put(String.valueOf(listPrefix) + "nm", (String) impression.getKey());
						}

						iterator++;
					}

					// An app-level opt-out suppresses the hit, but the screen name is still
					// cleared afterwards.
					long currTimestamp = tracker.躟.鑕.饔();
					if (tracker.躟.躟().齎) {
						tracker.齎("AppOptOut is set to true. Not sending Google Analytics hit");
					} else {
						boolean dryRun = tracker.躟.躟().鑕;
						Map hitParams = new HashMap();
						Tracker.饔(tracker.鑕, hitParams);
						Tracker.饔(params, hitParams);
						boolean isSecure = zzapd.齎((String) tracker.鑕.get("useSecure"));
						Tracker.鑕(tracker.齎, hitParams);
						// Per-hit parameters are consumed by this send and must not leak into the
						// next hit.
						tracker.齎.clear();
						String hitString = (String) hitParams.get("t");
						if (TextUtils.isEmpty(hitString)) {
							tracker.躟.饔().饔(hitParams, "Missing hit type parameter");
						} else {
							String trackingId = (String) hitParams.get("tid");
							if (TextUtils.isEmpty(trackingId)) {
								tracker.躟.饔().饔(hitParams, "Missing tracking id parameter");
							} else {
								boolean isSampleHit = tracker.饔;
								synchronized (tracker) {
									if ("screenview".equalsIgnoreCase(hitString) || "pageview".equalsIgnoreCase(hitString) || "appview".equalsIgnoreCase(hitString) || TextUtils.isEmpty(hitString)) {
										// Screen-type hits bump the "&a" counter under the tracker
										// lock, wrapping back to 1 instead of overflowing.
										int sessionCount = Integer.parseInt((String) tracker.鑕.get("&a")) + 1;
										if (sessionCount >= Integer.MAX_VALUE) {
											sessionCount = 1;
										}

										tracker.鑕.put("&a", Integer.toString(sessionCount));
									}
								}

								tracker.躟.鑕().饔(new zzn(tracker, hitParams, isSampleHit, hitString, currTimestamp, dryRun, isSecure, trackingId));
							}
						}
					}

					tracker.set("&cd", null);
				} catch (Throwable e) {
				}
			}

			AnalyticsHelper.trackScreen(context, screenName);
		}

	}
}
