/*
 * Feeds activity lifecycle events into counters and timers held on BaseApplication. Creation and
 * destruction raise and lower sessionStep, the count of live activities. A fresh creation of the
 * first activity calls getListeners, and the last destruction that is not a configuration change
 * calls access$000. Resume stamps sessionMark with elapsedRealtime, and pause adds the time since
 * that stamp to sessionStart and elapsed, then clears the mark and saves the session.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    final BaseApplication owner;
    private Activity currentActivity;

    ForegroundTracker(BaseApplication owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onActivityStarted(Activity activity) {   }

    @Override
    public final void onActivityStopped(Activity activity) {   }

    @Override
    public final void onActivityCreated(Activity activity, Bundle state) {
        owner.sessionStep++;
        // Requiring state == null skips re-creation from saved state, so only a fresh start of the
        // first activity triggers this.
        if (owner.sessionStep == 1 && state == null) {
            owner.getListeners();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        owner.sessionStep--;
        // A rotation destroys and re-creates the activity, and isChangingConfigurations stops that
        // from counting as the last activity going away.
        if (owner.sessionStep == 0 && !activity.isChangingConfigurations()) {
            BaseApplication.access$000(owner);
        }
        owner.saveSession();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        currentActivity = null;
        // add the time since the last resume to the running totals
        if (owner.sessionMark != 0) {
            long now = SystemClock.elapsedRealtime();
            long sessionTime = now - owner.sessionMark;
            // A negative difference is skipped rather than subtracted from the totals.
            if (sessionTime >= 0) {
                owner.sessionStart += sessionTime;
                owner.elapsed += sessionTime;
                owner.sessionMark = SystemClock.elapsedRealtime();
            }
        }
        owner.sessionMark = 0;
        owner.saveSession();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        owner.sessionMark = SystemClock.elapsedRealtime();
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {   }
}
