package unnamed;

import android.content.Context;

/**
 * Base of AbstractBase: holds the application context, attached once when the application
 * attaches its base context, so code running in any process can reach it.
 */
public abstract class MultiProcessProvider {
    static Context appContext;

    static void attach(BaseApplication app) {
        appContext = app;
    }
}
