/*
 * Installs an UncaughtExceptionFilter once as the process-wide default uncaught exception handler.
 */
package unnamed;

public final class CrashHandlerInstaller {
	static volatile Thread.UncaughtExceptionHandler previousHandler = null;
	private static volatile boolean installed = false;

	public static void install() {
		if (!installed) {
			installed = true;
			// Captured before replacement so the earlier handler stays reachable; null if none was
			// set.
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionFilter());
		}
	}
}
