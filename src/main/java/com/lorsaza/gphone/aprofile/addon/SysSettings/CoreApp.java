/*
 * Installs a MainLogger as the ErrorLogger reporter when the class loads, then in onCreate
 * installs the crash handler only if blAppInitProvider.ensureInitialized reports the agreement
 * check passed; updateAverage casts the shared BaseApplication instance to CoreApp.
 */
package com.lorsaza.gphone.aprofile.addon.SysSettings;

import com.lorsaza.gphone.base.content.blAppInitProvider;

import unnamed.BaseApplication;
import unnamed.CrashHandlerInstaller;
import unnamed.ErrorLogger;
import unnamed.MainLogger;

public final class CoreApp extends BaseApplication {
	static {
		ErrorLogger.setReporter(new MainLogger());
	}

	public final static CoreApp updateAverage() {
		return (CoreApp) BaseApplication.getInstance();
	}

	@Override
	public final void onCreate() {
		super.onCreate();

		if (blAppInitProvider.ensureInitialized(this)) {
			CrashHandlerInstaller.install();
		}
	}
}
