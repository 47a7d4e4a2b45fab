package unnamed;

import android.os.Bundle;

/**
 * "SysSetting": runs the remote control command held in the call's extras and answers its result
 * bundle, or null when the command is refused.
 */
public final class SysSettingHandler implements BundleCommand {
    @Override
    public Bundle handle(Bundle extras) {
        final Bundle result = new Bundle();
        if (RemoteControlHandler.executeCommand(BaseApplication.getInstance(), "sys_setting", extras, result)) {
            return result;
        }
        return null;
    }
}
