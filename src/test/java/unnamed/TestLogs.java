package unnamed;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** The run log in tests: the app's logger is static, but each test has its own data folder. */
final class TestLogs {
	/** Points the app's logger at this test's data folder, with an empty log. */
	static void reset(Context ctx) throws Exception {
		final Field f = ErrorLogger.class.getDeclaredField("fallbackReporter");
		f.setAccessible(true);
		((RunLog) f.get(null)).clearLog(ctx);
	}

	/** Reads until the text holds the expected part; lines are written on the log thread. */
	static String waitFor(Callable<String> read, String expected) throws Exception {
		String text = read.call();
		for (int i = 0; i < 250 && !text.contains(expected); i++) {
			Thread.sleep(20);
			text = read.call();
		}
		return text;
	}
}
