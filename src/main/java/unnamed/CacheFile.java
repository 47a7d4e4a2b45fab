package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class CacheFile.
 */
public class CacheFile {

    /** cacheFile. */
    final File cacheFile;

    /** appContext. */
    private final Context appContext;

    /**
     * The constructor.
     *
     * @param ctx
     *            the ctx
     * @param dirName
     *            the dir name
     * @param fileName
     *            the file name
     */
    public CacheFile(Context ctx, String dirName, String fileName) {

        this.appContext = ctx.getApplicationContext();
        // getDir already creates the private directory; mkdirs is a no-op when it exists.
        File dir = ctx.getDir(dirName, Context.MODE_PRIVATE);
        dir.mkdirs();
        this.cacheFile = new File(dir, fileName);
    }

    /**
     * Load json.
     * 
     * @return Returns JSONObject, or null if it could not be read
     */
    private JSONObject loadJson() {

        JSONObject obj = null;
        DataInputStream dis = null;
        try {
            FileInputStream fis = new FileInputStream(this.cacheFile);
            dis = new DataInputStream(new GZIPInputStream(fis, 4096));
            String jsStr = StringStreams.readChunkedUtf(dis);
            // Closed here so a close failure is caught and returns null; nulling dis keeps the
            // finally block from closing it twice.
            dis.close();
            dis = null;
            // An empty stored string loads as an empty object rather than failing the JSONObject
            // parse.
            if (TextUtils.isEmpty(jsStr)) {
                obj = new JSONObject();
            } else {
                obj = new JSONObject(jsStr);
            }
        } catch (Exception ex) {
            logError("blJsonFile.Load  [" + this.cacheFile.getName() + "]", ex);
            // Any failure (missing file, bad gzip, bad JSON) becomes null after logging.
            obj = null;
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return obj;
    }

    /**
     * Log error.
     *
     * @param msg
     *            the msg
     * @param scan
     *            the scan
     */
    private void logError(String msg, Throwable scan) {

        ErrorLogger.reportThrowable(this.appContext, msg, scan);
    }

    /**
     * Common utility function to create a json copy. It skips null values.
     *
     * @param source
     *            the source
     * @return object
     */
    protected static JSONObject copyJson(final JSONObject source) {

        final JSONObject jObj = new JSONObject();

        final Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            final String key = keys.next();

            // opt returns null for absent keys; such entries are skipped instead of copied.
            final Object val = source.opt(key);
            if (val == null) {
                continue;
            }

            try {
                // Values are copied by reference, so nested objects and arrays stay shared with
                // source.
                jObj.put(key, val);

            } catch (JSONException ignore) {
                // ignored
            }
        }

        return jObj;
    }

    /**
     * Save the given json object to the cache file.
     *
     * @param jsonObj
     *            the json obj
     * @return true if saved
     */
    final boolean saveJson(JSONObject jsonObj) {

        if (!isSavable(jsonObj)) {
            return false;
        }

        boolean isSaved = false;

        DataOutputStream dos = null;
        try {
            // The stream truncates the file, so a failure part-way leaves a partial file that a
            // later load reports as null.
            FileOutputStream fos = new FileOutputStream(this.cacheFile);
            dos = new DataOutputStream(new GZIPOutputStream(fos, 4096));
            StringStreams.writeChunkedUtf(dos, jsonObj.toString());
            // Closing finishes the gzip trailer; only after that succeeds is the save reported as
            // true.
            dos.close();
            dos = null;
            isSaved = true;
        } catch (Throwable t) {
            logError("blJsonFile.Save [" + this.cacheFile.getName() + "]", t);
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return isSaved;
    }

    /**
     * Load this cache.
     *
     * @return the loaded object, or null if the file is missing or unreadable
     */
    public final JSONObject load() {

        // A null file, a missing file or an unreadable file all yield null, so callers cannot tell
        // "no cache yet" from a read failure that loadJson logs.
        boolean fileExists = this.cacheFile == null ? false
                : (!this.cacheFile.exists() || !this.cacheFile.canRead()) ? false
                        : true;
        if (!fileExists) {
            return null;
        }

        // waiting for previous operations completing ...
        if (WorkHandler.isInstanceCreated()) {
            WorkHandler wh = WorkHandler.getInstance();
            synchronized (wh.lock) {
                // Pending messages 100 or 101 are treated as earlier operations not yet done; the
                // wait is capped at 1.5 s and an interrupt just ends it early, so the read may
                // still see the old file.
                if (wh.hasMessages(100)
                        || wh.hasMessages(101)) {

                    try {
                        // wait() releases wh.lock while blocked, which lets the worker take the
                        // lock and notify when it finishes.
                        wh.lock.wait(1500L);
                    } catch (InterruptedException e) {
                        // ignore this interrupt
                    }
                }
            }
        }

        return loadJson();
    }

    /**
     * Returns if is savable.
     *
     * @param jsonObj
     *            the json obj
     * @return if this is Savable
     */
    protected final boolean isSavable(JSONObject jsonObj) {

        return this.cacheFile != null && jsonObj != null;
    }
}
