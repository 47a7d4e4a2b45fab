/*
 * Keeps string-keyed settings in one in-memory JSONObject, read from the CacheFile when
 * constructed. Every getter and put works on that object under the instance lock, so calls from
 * different threads see whole updates. Nothing reaches the file until loadJson hands the object to
 * WorkHandler, so callers make their puts and then call loadJson.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Key/value settings kept as one JSON object in a CacheFile: read once when created, and saved
 * through WorkHandler by loadJson after the puts.
 */
public final class JsonSettingsEditor extends CacheFile {
    private final JSONObject values;

    public JsonSettingsEditor(Context ctx, String dirName, String fileName) {
        super(ctx, dirName, fileName);
        JSONObject loaded = load();
        // When load returns null the settings start empty, and every getter answers its default.
        this.values = loaded == null ? new JSONObject() : loaded;
    }

    public final synchronized int size() {
        return this.values.length();
    }

    public final synchronized boolean contains(String key) {
        return this.values.has(key);
    }

    public final synchronized int getInt(String key) {
        // optInt gives 0 for a missing key or an unconvertible value; contains is the way to tell
        // that apart from a stored 0.
        return this.values.optInt(key);
    }

    public final synchronized long getLong(String key) {
        return this.values.optLong(key);
    }

    public final synchronized List<Long> getLongList(String key, List<Long> def) {
        JSONArray array = this.values.optJSONArray(key);
        // Only a stored JSONArray is read; a missing key or a value of another type returns def
        // itself.
        if (array == null) {
            return def;
        }
        ArrayList<Long> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optLong(i));
        }
        return list;
    }

    public final synchronized List<String> getStringList(String key, List<String> def) {
        JSONArray array = this.values.optJSONArray(key);
        if (array == null) {
            return def;
        }
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public final synchronized void putInt(String key, int value) {
        putObject(key, value);
    }

    public final synchronized void putLong(String key, long value) {
        putObject(key, value);
    }

    public final synchronized void putObject(String key, Object value) {
        // JSONObject.put rejects a null key or a non-finite number (NaN or infinity) with
        // JSONException, and such a put is dropped without a trace.
        try {
            this.values.put(key, value);
        } catch (JSONException ignore) {
            // ignored
        }
    }

    public final synchronized void putCollection(String key, Collection<?> value) {
        // The collection is wrapped in a JSONArray, so getLongList and getStringList can read it
        // back element by element.
        putObject(key, new JSONArray(value));
    }

    public final synchronized void removeKey(String key) {
        this.values.remove(key);
    }

    /**
     * Saves the current values to the file on the WorkHandler thread.
     */
    public final synchronized void loadJson() {
        WorkHandler.getInstance().postTask(this, this.values);
    }
}
