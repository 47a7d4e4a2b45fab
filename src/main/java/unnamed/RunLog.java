/*
 * Keeps a timestamped run log in a file under the app's private "log" directory. Each line gets a
 * date and is posted as message code 100 to a worker handler on a background HandlerThread, which
 * is created on first use. The LogQueueFile stream is opened lazily, and every assignment, flush
 * and close of it happens under lock; the other state is guarded by the instance monitor. readLog
 * opens a separate stream and returns all stored entries joined by newlines. setLogName changes
 * the file name and date format and drops the current stream, so the next write opens the new
 * file.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("all")
public class RunLog {
	/**
	 * These are used only for the elapsed-time suffix and are created lazily.
	 */
	private Calendar currentCalendar, referenceCalendar;
	private Date currentDate;
	private SimpleDateFormat fullDateFormat, yearDateFormat, dayDateFormat, timeDateFormat;
	private TimeZone timeZone;
	private StringBuilder builder;
	private Handler workerHandler;
	Handler mainHandler;
	/**
	 * Held around every assignment of logStream and around the flush and close calls on it.
	 */
	final Object lock = new Object();
	LogQueueFile logStream;
	/**
	 * While disabled is set, appendLine and writeLine return true without formatting or sending
	 * anything.
	 */
	private boolean suppressing, disabled;
	private String lastError;
	private boolean includeYear;
	private String logFileName, txtFileName;
	int bufferSize;

	protected RunLog() {
		logFileName = "_run.log";
		txtFileName = "_run.log.txt";
		bufferSize = 200;
		includeYear = true;
		currentDate = new Date();
		builder = new StringBuilder(256);
	}

	/**
	 * Returns null and sets lastError when the directory is missing or not writable. The file
	 * itself isn't created here.
	 */
	private File getLogFile(Context ctxt, String name) {
		File path = null;

		final File root = ctxt.getDir("log", Context.MODE_PRIVATE);
		if (root == null) {
			lastError = "Failed to create the log directory!";
		} else if (!root.canWrite()) {
			lastError = "Failed to write data to " + root.getAbsolutePath() + " directory.";
		} else {
			path = new File(root, name);
		}

		return path;
	}

	final synchronized String getLogPath(Context ctxt) {
		final File file = getLogFile(ctxt, logFileName);
		return file == null ? null : file.getAbsolutePath();
	}

	private boolean deleteLogFile(Context ctxt) {
		boolean result = false;

		try {
			final File file = getLogFile(ctxt, logFileName);
			if (file != null) {
				result = file.delete();
			}
		} catch (final Throwable t) {
		}

		return result;
	}

	/**
	 * Checks first without the lock, then again under it, so only one stream is opened. If opening
	 * fails, logStream stays null and each later call tries again.
	 */
	private void ensureLogStream(Context ctxt) {
		if (logStream != null) {
			return;
		}

		synchronized (lock) {
			if (logStream == null) {
				logStream = openLogStream(ctxt);
			}
		}
	}

	private synchronized boolean logMessage(Context ctxt, String message) {
		return writeLine(ctxt, message);
	}

	/**
	 * Builds the formatters for the current default zone. When includeYear is false, the full
	 * format drops its leading "yy/" part. Calendars that already exist are replaced so they pick
	 * up the new zone.
	 */
	private void updateFormats() {
		timeZone = TimeZone.getDefault();
		if (includeYear) {
			fullDateFormat = new SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.US);
		} else {
			fullDateFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);
		}
		yearDateFormat = new SimpleDateFormat("yy/M/d H:mm:ss", Locale.US);
		dayDateFormat = new SimpleDateFormat("M/d H:mm:ss", Locale.US);
		timeDateFormat = new SimpleDateFormat("H:mm:ss", Locale.US);

		if (currentCalendar != null) {
			currentCalendar = Calendar.getInstance();
		}

		if (referenceCalendar != null) {
			referenceCalendar = Calendar.getInstance();
		}
	}

	private synchronized boolean appendLine(Context ctxt, String message) {
		if (disabled) {
			return true;
		} else if (timeZone == null || (!TimeZone.getDefault().equals(timeZone))) {
			updateFormats();
		}

		final long curr = System.currentTimeMillis();
		// Because prevLogTime is fixed at 0, the branch below is skipped and elapsedStr stays
		// null, so no suffix is appended.
		final long prevLogTime = 0;

		currentDate.setTime(curr);
		String dateStr = fullDateFormat.format(currentDate);
		String elapsedStr = null;

		if (0L != prevLogTime) {
			if (currentCalendar == null) {
				currentCalendar = Calendar.getInstance();
			}
			if (referenceCalendar == null) {
				referenceCalendar = Calendar.getInstance();
			}
			currentCalendar.setTimeInMillis(curr);
			referenceCalendar.setTimeInMillis(0);
			currentDate.setTime(0);
			final boolean sameYear = (currentCalendar.get(Calendar.YEAR) == referenceCalendar.get(Calendar.YEAR));
			final boolean sameDay = (currentCalendar.get(Calendar.DAY_OF_YEAR) == referenceCalendar
					.get(Calendar.DAY_OF_YEAR));

			if (!sameYear) {
				elapsedStr = yearDateFormat.format(currentDate);
			} else if (!sameDay) {
				elapsedStr = dayDateFormat.format(currentDate);
			} else {
				elapsedStr = timeDateFormat.format(currentDate);
			}
		}

		// buildErrorText also uses this builder, but its text is already a String before
		// appendLine clears it.
		final StringBuilder lineBuilder = builder;

		lineBuilder.setLength(0);
		lineBuilder.append(dateStr);
		lineBuilder.append(" ").append(message);

		if (elapsedStr != null) {
			lineBuilder.append("-");
			lineBuilder.append(elapsedStr);
		}

		final String line = lineBuilder.toString();

		// A null context returns false without touching the stream or the handlers.
		if (ctxt == null) {
			return false;
		}

		lastError = null;

		ensureLogStream(ctxt);

		initHandlers();
		if (workerHandler != null) {
			// The line travels as the message's obj. If the handlers couldn't be created, the line
			// is dropped but true is still returned.
			final Message msg = Message.obtain(workerHandler, 100, line);
			workerHandler.sendMessage(msg);
		}

		return true;
	}

	private String buildErrorText(String message, Throwable ex, boolean stack) {
		final StringBuilder sb = builder;
		sb.setLength(0);
		sb.append(message).append(", e=").append(ex.toString());

		// For a reflective call, the wrapped target exception is appended too, and its stack is
		// the one printed below.
		if (ex instanceof InvocationTargetException) {
			final InvocationTargetException ite = (InvocationTargetException) ex;
			final Throwable ite1 = ite.getTargetException();
			if (ite1 != null) {
				ex = ite1;
				sb.append("\n---\ntarget e=").append(ex.toString());
			}
		}

		if (stack) {
			sb.append("\n---\n");

			String stacktrace = "";
			if (ex != null) {
				Throwable t = ex;
				// Walks the cause chain. If any cause is an UnknownHostException, the stack trace
				// is left out and only the separator stays.
				while (t != null) {
					if (t instanceof UnknownHostException) {
						break;
					}
					t = t.getCause();
				}

				if (t == null) {
					final StringWriter writer = new StringWriter();
					final PrintWriter printWriter = new PrintWriter(writer);
					ex.printStackTrace(printWriter);
					stacktrace = writer.toString();
				}
			}

			sb.append(stacktrace);
		}

		return sb.toString();
	}

	/**
	 * Opens with unsynced writes. Returns null if the file is unavailable or opening throws; the
	 * error is discarded.
	 */
	private LogQueueFile openLogStream(Context ctxt) {
		final File file = getLogFile(ctxt, logFileName);

		LogQueueFile stream = null;

		if (file != null) {
			try {
				final FileLogOpener logOpener = new FileLogOpener(file);
				logOpener.readOnly = false;
				logOpener.syncWrites = false;
				stream = logOpener.open();
			} catch (final Throwable t) {
			}
		}

		return stream;
	}

	/**
	 * The file is deleted and the reference cleared first, so ensureLogStream opens a stream on a
	 * fresh file.
	 */
	private synchronized void resetLog(Context ctxt) {
		lastError = null;
		deleteLogFile(ctxt);

		if (logStream != null) {
			synchronized (lock) {
				logStream = null;
			}
		}

		ensureLogStream(ctxt);
	}

	private synchronized boolean writeLine(Context ctxt, String line) {
		if (disabled) {
			return true;
		}

		final boolean result = appendLine(ctxt, line);

		if (result) {
			if (logStream != null) {
				synchronized (lock) {
					if (logStream != null) {
						try {
							logStream.flush();
						} catch (final Throwable t) {
							// The flush failure is logged again through logError and appendLine.
							// This is allowed because Java monitors are reentrant.
							logError(ctxt, "", t);
						}
					}
				}
			}
		}

		return result;
	}

	protected final synchronized String readLog(Context ctxt) {
		lastError = null;

		// Uses its own stream, not logStream, and returns "" when it can't be opened.
		final LogQueueFile stream = openLogStream(ctxt);
		if (stream == null) {
			return "";
		}

		final StringBuilder content = new StringBuilder(8192);

		try {
			for (final byte[] line : stream) {
				final int lineLen = line.length;
				if (lineLen > 0) {
					// Each entry is decoded with the platform's default charset and followed by
					// '\n'. Empty entries become blank lines.
					content.append(new String(line, 0, lineLen));
				}
				content.append('\n');
			}
		} catch (final Throwable t) {
			logError(ctxt, "", t);
		}

		try {
			stream.close();
		} catch (final Throwable t) {
		}

		final String str = content.toString();
		content.setLength(0);

		return str;
	}

	protected final synchronized boolean logException(Context ctxt, String message, Throwable ex) {
		if (ex == null) {
			return logMessage(ctxt, message);
		}

		// disabled is cleared for the duration so the exception is logged even while logging is
		// off, then restored. This path includes the stack trace and flushes through writeLine.
		final boolean prevDisabled = disabled;

		disabled = false;
		suppressing = true;
		logMessage(ctxt, buildErrorText(message, ex, true));
		suppressing = false;
		disabled = prevDisabled;

		return true;
	}

	final void initHandlers() {
		if (workerHandler != null) {
			return;
		}

		try {
			// If thread or handler creation throws, both handlers are reset to null, so the next
			// call tries again.
			final HandlerThread hthread = new HandlerThread("blRunLog3");
			hthread.start();
			workerHandler = new LogWriteHandler(this, hthread.getLooper());
			mainHandler = new LogMainHandler(this, Looper.getMainLooper());
		} catch (final Throwable t) {
			workerHandler = null;
			mainHandler = null;
		}
	}

	final synchronized void clearLog(final Context ctxt) {
		resetLog(ctxt);
	}

	protected final synchronized void setLogName(final String fn) {
		logFileName = fn;

		// For example, "app.txt" gives "ext_app.txt" and "app.log" gives "app.log.txt".
		if (fn.endsWith(".txt")) {
			txtFileName = "ext_" + fn;
		} else {
			txtFileName = fn + ".txt";
		}

		bufferSize = 1024;

		includeYear = false;

		updateFormats();

		// Closing and clearing the stream makes the next write open the file under the new name.
		if (logStream != null) {
			synchronized (lock) {
				if (logStream != null) {
					try {
						logStream.close();
					} catch (final Throwable t) {
					}
					logStream = null;
				}
			}
		}
	}

	protected final synchronized boolean log(Context ctxt, String msg) {
		return appendLine(ctxt, msg);
	}

	protected final synchronized boolean logError(Context ctxt, String message, Throwable ex) {
		if (ex == null) {
			return log(ctxt, message);
		}

		// Works like logException, but without the stack trace and without the flush, because it
		// goes through log rather than writeLine.
		final boolean prevDisabled = disabled;

		disabled = false;
		suppressing = true;
		log(ctxt, buildErrorText(message, ex, false));
		suppressing = false;
		disabled = prevDisabled;

		return true;
	}
}
