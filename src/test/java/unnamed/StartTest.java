/*
 * Covers the add-on's start: the application object installs an uncaught-exception filter and
 * saves session data (sess_ct, sess_c, sess_at and a time stamp) in a JSON settings file written
 * on the settings thread. Tests check that an idle session is closed on the next start, the
 * running session average, the settings editor's round trip through its file, the task killer
 * detector's trimmed beat history, and which crashes the filter swallows. Each test calls flush()
 * before reading a file back, because the writes are queued on the WorkHandler looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.lorsaza.gphone.aprofile.addon.SysSettings.CoreApp;

/** Start of the add-on (CoreApp, session file, task killer file) and the crash filter. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * One day in milliseconds, the spacing between the task killer launches.
	 */
	private static final long DAY = 86400000L;

	/** Waits until the settings thread has written every queued file. */
	private static void flush() {
		// Idling the WorkHandler looper runs its queued writes, so the file on disk is current.
		shadowOf(WorkHandler.getInstance().getLooper()).idle();
	}

	/** A new editor on the file of the given one (the caches are static, so it may be an older test's folder). */
	private static JsonSettingsEditor reopen(Context ctx, CacheFile file) {
		final File dir = file.cacheFile.getParentFile();
		// getDir is overridden to return the saved file's folder, so the new editor reads that
		// exact file whatever folder this context would pick.
		return new JsonSettingsEditor(new ContextWrapper(ctx) {
			@Override
			public File getDir(String name, int mode) {
				return dir;
			}
		}, "", file.cacheFile.getName());
	}

	@Test
	public void startInstallsFilterAndSavesSession() {
		final BaseApplication app = CoreApp.updateAverage();
		assertTrue(app.debug);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionFilter);

		final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
		final long before = app.sessionStart;
		// Five seconds in the foreground; the pause then adds them to sessionStart and queues the
		// save.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		activity.pause();
		flush();

		assertTrue(app.sessionStart >= before + 5000L);
		final JsonSettingsEditor saved = PreferenceCache.getPreference(app, "_base_sess");
		assertTrue(saved.cacheFile.isFile());
		final JsonSettingsEditor read = reopen(app, saved);
		// A fresh editor reads the file, so these values match only if the write reached disk.
		assertEquals(app.sessionStart, read.getLong("sess_ct"));
		assertEquals(app.sessionCount, read.getInt("sess_c"));
		assertEquals(app.averageSession, read.getLong("sess_at"));
		assertTrue(read.getLong("time") > 0L);
	}

	@Test
	public void idleSessionIsClosedOnNextStart() {
		final BaseApplication app = CoreApp.updateAverage();
		final JsonSettingsEditor edit = PreferenceCache.getPreference(app, "_base_sess");
		edit.putInt("sess_c", 1);
		edit.putLong("sess_at", 1000L);
		edit.putLong("sess_ct", 3000L);
		// A save 30 minutes old marks the session as over. The next onCreate counts it, giving
		// count 2 and average (1000*1 + 3000)/2 = 2000, and resets sessionStart and sess_ct to 0.
		edit.putLong("time", System.currentTimeMillis() - 1800000L);
		app.onCreate();
		assertEquals(2, app.sessionCount);
		assertEquals(2000L, app.averageSession);
		assertEquals(0L, app.sessionStart);
		assertEquals(0L, edit.getLong("sess_ct"));

		// saved 29 minutes ago: the session goes on
		edit.putLong("sess_ct", 3000L);
		// So the cutoff lies between 29 and 30 minutes; the count stays at 2.
		edit.putLong("time", System.currentTimeMillis() - 1740000L);
		app.onCreate();
		assertEquals(2, app.sessionCount);
		assertEquals(3000L, app.sessionStart);
	}

	@Test
	public void averageWeighsAtMostTenSessions() {
		final BaseApplication app = BaseApplication.getInstance();
		app.sessionCount = 25;
		app.averageSession = 100L;
		app.sessionStart = 210L;
		app.elapsed = 7L;
		// Closes the session. Twenty-five past sessions weigh as 10, so taking 210 as the session
		// length gives (100*10 + 210)/11 = 110; count, start and elapsed are then updated.
		BaseApplication.access$000(app);
		assertEquals(110L, app.averageSession);
		assertEquals(26, app.sessionCount);
		assertEquals(0L, app.sessionStart);
		assertEquals(0L, app.elapsed);

		app.sessionCount = 1;
		app.sessionStart = 400L;
		BaseApplication.access$000(app);
		// With one past session the weight is its count: (110*1 + 400)/2 = 255.
		assertEquals(255L, app.averageSession);
	}

	@Test
	public void settingsRoundTripThroughFile() {
		final Context app = BaseApplication.getInstance();
		final JsonSettingsEditor edit = new JsonSettingsEditor(app, "test", "round");
		assertEquals(0, edit.size());
		edit.putInt("i", 7);
		edit.putLong("l", 1L << 40);
		edit.putObject("s", "text");
		edit.putCollection("ll", Arrays.asList(1L, 1L << 41));
		edit.putCollection("sl", Arrays.asList("a", "b"));
		edit.putInt("gone", 1);
		edit.removeKey("gone");
		edit.loadJson();
		flush();

		final JsonSettingsEditor read = new JsonSettingsEditor(app, "test", "round");
		// Five keys: the removed "gone" is absent from the file rather than stored empty.
		assertEquals(5, read.size());
		assertEquals(7, read.getInt("i"));
		assertEquals(1L << 40, read.getLong("l"));
		assertTrue(read.contains("s"));
		assertFalse(read.contains("gone"));
		// Lists keep their order and long values beyond 32 bits; an absent list returns the given
		// default, here null.
		assertEquals(Arrays.asList(1L, 1L << 41), read.getLongList("ll", null));
		assertEquals(Arrays.asList("a", "b"), read.getStringList("sl", null));
		assertNull(read.getLongList("none", null));
	}

	@Test
	public void taskKillerKeeps24BeatsAnd14Days() throws Exception {
		final TaskKillerDetector detector = TaskKillerDetector.getInstance();
		final Field f = TaskKillerDetector.class.getDeclaredField("preferences");
		f.setAccessible(true);
		// The editor is a private field, so reflection reads it; ps is already present before any
		// launch is recorded.
		final JsonSettingsEditor prefs = (JsonSettingsEditor) f.get(detector);
		assertTrue(prefs.contains("ps"));

		final SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
		final long base = 1000000000000L;
		// Twenty-five launches, one day apart; the history keeps 24 beats and drops the oldest
		// one, base.
		for (int i = 0; i < 25; i++) {
			detector.recordLaunch(base + i * DAY);
		}
		final List<Long> beats = prefs.getLongList("hb", null);
		assertEquals(24, beats.size());
		assertFalse(beats.contains(base));
		// Daily counters are kept for 14 dates: the first day's hbc_ key is gone, and the last day
		// counts one launch.
		assertEquals(14, prefs.getStringList("date", null).size());
		assertFalse(prefs.contains("hbc_" + fmt.format(base)));
		assertEquals(1, prefs.getInt("hbc_" + fmt.format(base + 24 * DAY)));
		flush();
		// After flush, a fresh editor on the same file sees the trimmed list.
		assertEquals(24, reopen(BaseApplication.getInstance(), prefs).getLongList("hb", null).size());
	}

	@Test
	public void crashFilterSwallowsKnownAndPassesOthers() throws Exception {
		final BaseApplication app = BaseApplication.getInstance();
		TestLogs.reset(app);
		final Throwable[] got = new Throwable[1];
		final Thread.UncaughtExceptionHandler old = CrashHandlerInstaller.previousHandler;
		// Swap in a recording previous handler; it is restored in finally because the field is
		// static and shared by every test.
		CrashHandlerInstaller.previousHandler = (t, e) -> got[0] = e;
		try {
			final UncaughtExceptionFilter filter = new UncaughtExceptionFilter();
			// A crash on a thread named AdWorker is swallowed: it is neither passed on nor logged.
			filter.uncaughtException(new Thread("AdWorker #1"), new IllegalStateException("ad"));
			assertNull(got[0]);

			final Throwable boom = new IllegalStateException("boom");
			// Any other crash reaches the previous handler as the same object and is logged with
			// its thread name and message.
			filter.uncaughtException(new Thread("worker"), boom);
			assertSame(boom, got[0]);
		} finally {
			CrashHandlerInstaller.previousHandler = old;
		}
		final String log = TestLogs.waitFor(() -> ErrorLogger.describe(app), "crash, thread=worker");
		assertTrue(log, log.contains("crash, thread=worker"));
		assertTrue(log, log.contains("boom"));
		assertFalse(log, log.contains("AdWorker"));
	}
}
