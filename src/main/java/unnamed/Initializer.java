package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application's scheduler: one background thread (InitializerThread) with its own looper,
 * started once by BaseApplication; handler posts to it once the looper runs.
 */
public final class Initializer {
    private static Initializer instance;

    final Object lock = new Object();
    volatile Handler handler;
    Thread thread;

    static Initializer getInstance() {
        synchronized (Initializer.class) {
            if (instance == null) {
                instance = new Initializer();
            }
            return instance;
        }
    }

    /**
     * Runs on the thread: prepares its looper, publishes the handler and loops until it quits.
     */
    final void initialize(Context ctx) {
        Looper.prepare();
        synchronized (lock) {
            handler = new Handler(Looper.myLooper());
        }
        Looper.loop();
    }

    /**
     * Called when the thread's looper has quit, so a new thread may be started.
     */
    static void notifyDone(Initializer owner) {
        synchronized (owner.lock) {
            owner.handler = null;
            owner.thread = null;
        }
    }
}
