/*
 * Keeps a per-process record of launches and daily activity in a JsonSettingsEditor under
 * "task_killer". recordLaunch appends a timestamp to the "hb" list, keeps the newest 24 entries,
 * and counts the day under an "hbc_" key. ensureStarted starts a handler thread once and sends
 * message 100 to its HourlyRefreshHandler. It then counts the day under a "cnt_" key unless the
 * device booted less than three minutes ago. recordDay keeps at most 14 dates in the "date" list,
 * and each update ends with loadJson.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class TaskKillerDetector {
    private static TaskKillerDetector instance;

    private JsonSettingsEditor preferences;

    private HourlyRefreshHandler handler;

    private TaskKillerDetector() {
        BaseApplication application = BaseApplication.getInstance();
        String processName = ProcessUtils.getProcessName(application);

        String hashedName = processName;
        // An empty or null process name falls back to "main" for naming the file, while the raw
        // name is what gets stored under "ps".
        if(TextUtils.isEmpty(hashedName)) {
            hashedName = "main";
        }

        // %08X pads the hash to eight hex digits, so a name hashing to 255 gives the file
        // "_000000FF".
        String hashCode = String.format(Locale.US, "%s%08X", "_", hashedName.hashCode());
        preferences = new JsonSettingsEditor(application, "task_killer", hashCode);

        // "ps" is written only the first time this file is used.
        if(!preferences.contains("ps") ) {
            preferences.putObject("ps", processName);
            preferences.loadJson();
        }
    }

    /*package*/ static TaskKillerDetector getInstance() {
        if(instance == null ) {
            synchronized(TaskKillerDetector.class) {
                if(instance == null ) {
                    instance = new TaskKillerDetector();
                }
            }
        }
        return instance;
    }

    /*package*/ final synchronized void recordLaunch(long now) {
        ArrayList<Long> hourlyBeats = (ArrayList<Long>) preferences.getLongList("hb", new ArrayList<>());

        hourlyBeats.add(now);
        // The list grows by one per call and drops one when over 24, so it holds at most the
        // newest 24 timestamps.
        if(hourlyBeats.size() > 24 ) {
            hourlyBeats.remove(0);
        }

        preferences.putCollection("hb", hourlyBeats);
        preferences.loadJson();

        recordDay(now, false );
    }

    private synchronized void recordDay(long now, boolean immediate) {
        boolean save = false;

        ArrayList<String> recordedDates = (ArrayList<String>) preferences.getStringList("date", new ArrayList<>());
        // The date is formatted as an eight-digit, year-first string, so sorting these strings
        // sorts them by date.
        String date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);

        // checks if this date is recorded
        if(!recordedDates.contains(date)) {
            recordedDates.add(date);
            save = true;
        }

        String prefix = immediate ? "cnt_" : "hbc_";
        String key = prefix + date;
        int count = preferences.getInt(key);
        count++;
        preferences.putInt(key, count);

        // makes sure that we record at most 14 days
        if(recordedDates.size() > 14 ) {
            Collections.sort(recordedDates);
            String discarded = recordedDates.remove(0);
            String discardedKey = prefix + discarded;

            preferences.removeKey(discardedKey);
            save = true;
        }

        if(save ) {
            preferences.putCollection("date", recordedDates);
        }

        preferences.loadJson();
    }

    /*package*/ final synchronized void ensureStarted() {
        // The thread and handler are created only on the first call; later calls only record the
        // day.
        if(handler == null ) {
            HandlerThread thread = new HandlerThread("TaskKillerDetector");
            thread.start();

            handler = new HourlyRefreshHandler(thread.getLooper());

            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(100);
        }

        long elapsed = SystemClock.elapsedRealtime();

        // do not increment the day-counter during the first three minutes after boot
        if(elapsed >= 180000L ) {
            recordDay(System.currentTimeMillis(), true );
        }
    }
}
