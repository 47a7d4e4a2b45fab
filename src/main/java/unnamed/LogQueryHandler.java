package unnamed;

import android.os.Bundle;

/**
 * "GetLog": answers the run log text under "val".
 */
public final class LogQueryHandler implements BundleCommand {
    @Override
    public Bundle handle(Bundle extras) {
        final Bundle result = new Bundle();
        result.putString("val", ErrorLogger.describe(BaseApplication.getInstance()));
        return result;
    }
}
