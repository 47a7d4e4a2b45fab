package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler that RunLog creates beside its log thread.
 */
final class LogMainHandler extends Handler {
	LogMainHandler(RunLog log, Looper looper) {
		super(looper);
	}
}
