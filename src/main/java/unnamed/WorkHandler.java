package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

public final class WorkHandler extends Handler {
    
    private static final int JSON_MSG = 100;
    private static final int STOP_MSG = 101;
    private static final int NO_MSG = 102;
    
    private static WorkHandler instance;
    
    final Object lock = new Object();
    
    private WorkHandler(Looper looper) {
        super(looper);
    }
    
    static boolean isInstanceCreated() {
        synchronized (WorkHandler.class) {
            return instance != null;
        }
    }
    
    public static WorkHandler getInstance() {
        if (instance == null) {
            synchronized (WorkHandler.class) {
                if (instance == null) {
                    HandlerThread thread = new HandlerThread("blJsonFile");
                    thread.start();
                    instance = new WorkHandler(thread.getLooper());
                }
            }
        }
        return instance;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == JSON_MSG) {
            final Object[] parts = (Object[]) msg.obj;
            ((CacheFile) parts[0]).saveJson((JSONObject) parts[1]);
        } else if (msg.what == STOP_MSG) {
            final CacheFile cacheFile = (CacheFile) msg.obj;
            if ((cacheFile.cacheFile != null) && cacheFile.cacheFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                cacheFile.cacheFile.delete();
            }
        } else if (msg.what == NO_MSG) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }
    
    public final void postTask(
            CacheFile cacheFile,
            JSONObject json
    ) {
        final Message msg = obtainMessage(JSON_MSG, new Object[]{
                cacheFile,
                CacheFile.copyJson(json)
        });
        removeMessages(NO_MSG);
        sendMessage(msg);
        sendEmptyMessageDelayed(NO_MSG, 1L);
    }
}
