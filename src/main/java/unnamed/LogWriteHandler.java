package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

/**
 * Runs on the log thread: message 100 carries one finished line, which is added to the log's
 * queue file, dropping the oldest entries so that at most bufferSize stay.
 */
final class LogWriteHandler extends Handler {
	private final RunLog log;

	LogWriteHandler(RunLog log, Looper looper) {
		super(looper);
		this.log = log;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 100) {
			return;
		}

		synchronized (log.lock) {
			final LogQueueFile stream = log.logStream;
			if (stream == null) {
				return;
			}

			try {
				stream.add(((String) msg.obj).getBytes());
				final int extra = stream.size() - log.bufferSize;
				if (extra > 0) {
					stream.remove(extra);
				}
			} catch (final IOException e) {
				// The log cannot report its own write failure; the line is lost.
			}
		}
	}
}
