package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by BaseApplication for TIMEZONE_CHANGED: drops the shared calendars, which hold the
 * old time zone, and tells the application's listeners.
 */
final class TimezoneReceiver extends BroadcastReceiver {
    final BaseApplication owner;

    TimezoneReceiver(BaseApplication owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Calendars.firstCalendar = null;
        Calendars.secondCalendar = null;
        owner.getListeners();
    }
}
