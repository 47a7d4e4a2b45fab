/*
 * Command provider that, after the base setup in super.onCreate, registers one handler under the
 * command name GetLog and one under SysSetting.
 */
package com.lorsaza.gphone.aprofile.addon.SysSettings.ThirdApps;

import unnamed.CommandProvider;
import unnamed.LogQueryHandler;
import unnamed.SysSettingHandler;

public final class MyMpIpcProvider extends CommandProvider {
	@Override
	public final boolean onCreate() {
		super.onCreate();
		registerHandler("GetLog", new LogQueryHandler());
		registerHandler("SysSetting", new SysSettingHandler());

		return false;
	}
}
