package unnamed;

import android.content.Context;

/**
 * Tracks the screen of the activities and the application: each one passes itself to track, and
 * dpToPx converts with the density read there.
 */
public final class ActivityTracker {
    private static volatile float density = 1f;

    public static void track(Context ctx) {
        density = ctx.getResources().getDisplayMetrics().density;
    }

    /**
     * Called when the screen size or layout changed; reads the density again.
     */
    public static void configurationChanged(Context ctx) {
        track(ctx);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * density);
    }
}
