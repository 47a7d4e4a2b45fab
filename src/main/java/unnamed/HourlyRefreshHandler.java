/*
 * Handler running a self-rescheduling loop once some caller sends message 100. Message 100 records
 * a launch with TaskKillerDetector and schedules message 200 ten minutes later; message 200 either
 * triggers 100 or waits another ten minutes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class HourlyRefreshHandler extends Handler
{
	private long lastRefreshTime;
	
	HourlyRefreshHandler(Looper looper)
	{
		super(looper);
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 100)
		{
			long now = System.currentTimeMillis();
			TaskKillerDetector.getInstance().recordLaunch(now);
			
			// Refreshed at minute 0, the checks at minutes 10 to 50 reschedule and the one at
			// minute 60 sends 100.
			lastRefreshTime = now;
			sendEmptyMessageDelayed(200, 600000L);
		}
		else if (msg.what == 200)
		{
			// refresh again once an hour has passed, otherwise poll every ten minutes
			if (System.currentTimeMillis() >= (lastRefreshTime + 3600000L))
			{
				sendEmptyMessage(100);
			}
			else
			{
				sendEmptyMessageDelayed(200, 600000L);
			}
		}
	}
}
