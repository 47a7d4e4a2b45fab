/*
 * Routes log messages, errors and throwables to one of two RunLog reporters. canReport needs a
 * fallback reporter and an application instance, plus either the application's debug flag or a
 * primary reporter. The primary reporter is used only when it exists and debug is off. Otherwise
 * the fallback gets the call, and canReport has already shown it to be non-null.
 */
package unnamed;

import android.content.Context;

public final class ErrorLogger {
    private static RunLog primaryReporter;
    private static RunLog fallbackReporter;

    public ErrorLogger() {
    }

    /**
     * The first non-null reporter wins and later calls change nothing; nothing in this class
     * resets it, so once set it stays non-null.
     */
    private static synchronized void setFallbackReporter(RunLog reporter) {
        if (fallbackReporter == null && reporter != null) {
            fallbackReporter = reporter;
        }

    }

    private static synchronized boolean isPrimaryEnabled() {
        return BaseApplication.getInstance().debug;
    }

    /**
     * A null context or a failed canReport returns false without logging.
     */
    public static boolean reportError(Context context, String msg, Throwable e) {
        boolean isok = false;
        if (context != null && canReport()) {
            if (primaryReporter != null && !isPrimaryEnabled()) {
                isok = primaryReporter.logException(context, msg, e);
            } else {
                isok = fallbackReporter.logException(context, msg, e);
            }
        }

        return isok;
    }

    /**
     * Returns the fallback reporter's log contents, or an empty string when there is no context or
     * reporter.
     */
    public static String describe(Context context) {
        if (context == null) {
            return "";
        } else {
            String desc = "";
            if (fallbackReporter != null) {
                desc = fallbackReporter.readLog(context);
            }

            return desc;
        }
    }

    /**
     * Returns the path of the fallback reporter's log file, or null without a context or reporter.
     */
    public static String getLogPath(Context context) {
        String path = null;
        if (context != null && fallbackReporter != null) {
            path = fallbackReporter.getLogPath(context);
        }

        return path;
    }

    public static synchronized void setReporter(RunLog reporter) {
        setFallbackReporter(reporter);
    }

    /**
     * Example: with a fallback reporter set, debug off and no primary reporter, this returns
     * false, so nothing is logged until a primary reporter exists.
     */
    private static synchronized boolean canReport() {
        if (fallbackReporter != null) {
            BaseApplication app = BaseApplication.getInstance();
            if (app != null) {
                if (isPrimaryEnabled()) {
                    return true;
                }

                if (primaryReporter != null) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean reportMessage(Context context, String msg) {
        boolean isok = false;
        if (context != null && canReport()) {
            if (primaryReporter != null && !isPrimaryEnabled()) {
                isok = primaryReporter.log(context, msg);
            } else {
                isok = fallbackReporter.log(context, msg);
            }
        }

        return isok;
    }

    public static boolean reportThrowable(Context context, String msg, Throwable err) {
        boolean isok = false;
        if (context != null && canReport()) {
            if (primaryReporter != null && !isPrimaryEnabled()) {
                isok = primaryReporter.logError(context, msg, err);
            } else {
                isok = fallbackReporter.logError(context, msg, err);
            }
        }

        return isok;
    }
}
