/*
 * Static entry points that forward the log path lookup and message or error logging to
 * ErrorLogger, serialized by the LogFacade class lock.
 */
package unnamed;

import android.content.Context;

public final class LogFacade
{
	public static synchronized String getLogPath(Context context)
	{
		return ErrorLogger.getLogPath(context);
	}
	
	public static synchronized boolean appendLog(Context context, String content)
	{
		return ErrorLogger.reportMessage(context, content);
	}
	
	public static synchronized boolean appendErrorLog(Context context, String description, Throwable error)
	{
		return ErrorLogger.reportError(context, description, error);
	}
}
