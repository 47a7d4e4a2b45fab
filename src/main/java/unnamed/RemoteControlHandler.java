package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

public final class RemoteControlHandler {
    
    private static boolean checkPackageInfo(Context context, String tag, Bundle extras) {
        final boolean result;
        
        final String pkgName = extras.getString("pkg_name");
        if (TextUtils.isEmpty(pkgName)) {
            LogFacade.appendLog(context, tag + ": pkg_name not specified!");
            result = false;
        } else {
            ApplicationInfo aInfo = null;
            try {
                aInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            } catch (Exception e) {
                // unknown package, handled below
            }
            if (aInfo == null) {
                result = false;
                LogFacade.appendLog(context, tag + ": " + pkgName + " is illegal!");
            } else {
                final String appName = extras.getString("app_name");
                if (TextUtils.isEmpty(appName)) {
                    LogFacade.appendLog(context, tag + ": app_name not specified!");
                    result = false;
                } else {
                    LogFacade.appendLog(context, tag + ": by " + appName + " (" + pkgName + ")");
                    result = true;
                }
            }
        }
        return result;
    }
    
    public static boolean executeCommand(Context context, String tag, Bundle extras, Bundle result) {
        boolean success;
        
        final String cmd = (extras != null) ? extras.getString("cmd") : null;
        if (TextUtils.isEmpty(cmd)) {
            LogFacade.appendLog(context, tag + ": cmd not specified!");
            success = false;
        } else if (!checkPackageInfo(context, tag, extras)) {
            success = false;
        } else {
            // parse setting name and data type
            final String cmdData = extras.getString("cmd_data");
            if (TextUtils.isEmpty(cmdData)) {
                LogFacade.appendLog(context, tag + ": cmd data not specified!");
                success = false;
            } else {
                final SettingEntry entry = new SettingEntry(cmdData);
                if (entry.scope == 0) {
                    LogFacade.appendLog(context, tag + ": cmd data is illegal!");
                    success = false;
                } else if (cmd.equals("set")) {
                    if (entry.value == null) {
                        // null values are denied
                        LogFacade.appendLog(context, tag + ": value cannot be a null!");
                        success = false;
                    } else {
                        final String settingName = entry.name;
                        final ContentResolver cr = context.getContentResolver();
                        result.putString("cmd", cmd);
                        
                        try {
                            boolean setResult = false;
                            if (entry.scope == 1) {
                                // Settings.System setting
                                if (entry.value instanceof Integer) {
                                    setResult = Settings.System.putInt(cr, settingName, (int) entry.value);
                                } else if (entry.value instanceof Float) {
                                    setResult = Settings.System.putFloat(cr, settingName, (float) entry.value);
                                } else if (entry.value instanceof Double) {
                                    setResult = Settings.System.putFloat(cr, settingName, ((Double) entry.value).floatValue());
                                } else if (entry.value instanceof Long) {
                                    setResult = Settings.System.putLong(cr, settingName, (long) entry.value);
                                } else if (entry.value instanceof String) {
                                    setResult = Settings.System.putString(cr, settingName, (String) entry.value);
                                }
                            } else if (entry.scope == 2) {
                                // Settings.Global setting
                                if (entry.value instanceof Integer) {
                                    setResult = Settings.Global.putInt(cr, settingName, (int) entry.value);
                                } else if (entry.value instanceof Float) {
                                    setResult = Settings.Global.putFloat(cr, settingName, (float) entry.value);
                                } else if (entry.value instanceof Double) {
                                    setResult = Settings.Global.putFloat(cr, settingName, ((Double) entry.value).floatValue());
                                } else if (entry.value instanceof Long) {
                                    setResult = Settings.Global.putLong(cr, settingName, (long) entry.value);
                                } else if (entry.value instanceof String) {
                                    setResult = Settings.Global.putString(cr, settingName, (String) entry.value);
                                }
                            } else if (entry.scope == 3) {
                                // Settings.Secure setting
                                if (entry.value instanceof Integer) {
                                    setResult = Settings.Secure.putInt(cr, settingName, (int) entry.value);
                                } else if (entry.value instanceof Float) {
                                    setResult = Settings.Secure.putFloat(cr, settingName, (float) entry.value);
                                } else if (entry.value instanceof Double) {
                                    setResult = Settings.Secure.putFloat(cr, settingName, ((Double) entry.value).floatValue());
                                } else if (entry.value instanceof Long) {
                                    setResult = Settings.Secure.putLong(cr, settingName, (long) entry.value);
                                } else if (entry.value instanceof String) {
                                    setResult = Settings.Secure.putString(cr, settingName, (String) entry.value);
                                }
                            }
                            if (setResult) {
                                LogFacade.appendLog(context, tag + ": set [" + entry.typeName + "] setting, assign [" + entry.value + "] to [" + settingName + "]");
                                success = true;
                                result.putInt("val", 1);
                            } else {
                                LogFacade.appendLog(context, tag + ": failed to set [" + entry.typeName + "] setting, assign [" + entry.value + "] to [" + settingName + "]");
                                success = false;
                            }
                        } catch (Throwable t) {
                            LogFacade.appendErrorLog(context, tag + ": cmd_set error", t);
                            success = false;
                        }
                    }
                } else if (cmd.equals("get")) {
                    String getResult = null;
                    final String settingName = entry.name;
                    final ContentResolver cr = context.getContentResolver();
                    result.putString("cmd", cmd);
                    try {
                        // String Setting value
                        if (entry.scope == 1) {
                            // Settings.System setting
                            getResult = Settings.System.getString(cr, settingName);
                        } else if (entry.scope == 2) {
                            // Settings.Global setting
                            getResult = Settings.Global.getString(cr, settingName);
                        } else if (entry.scope == 3) {
                            // Settings.Secure setting
                            getResult = Settings.Secure.getString(cr, settingName);
                        }
                        LogFacade.appendLog(context, tag + ": get [" + getResult + "] from [" + settingName + "], [" + entry.typeName + "] setting");
                        success = true;
                        result.putString("val", getResult);
                    } catch (Throwable t) {
                        LogFacade.appendErrorLog(context, tag + ": cmd_get error", t);
                        success = false;
                    }
                } else {
                    success = false;
                    LogFacade.appendLog(context, tag + ": unknown cmd [" + cmd + "]!");
                }
            }
        }
        return success;
    }
}
