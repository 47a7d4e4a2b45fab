/*
 * Hands out one JsonSettingsEditor per file name from a lazily created singleton and keeps recent
 * editors in a BoundedLruCache. getPreference always uses the "jpref" directory.
 * getOrCreatePreference is synchronized, so two threads cannot both create an editor for the same
 * key.
 */
package unnamed;

import android.content.Context;
import android.support.v4.util.LruCache;

public final class PreferenceCache {
    private static PreferenceCache instance;
    private LruCache<String, JsonSettingsEditor> cache;

    private PreferenceCache() {
        super();
        this.cache = new BoundedLruCache();
    }

    public static JsonSettingsEditor getPreference(Context context, String name) {
        return getInstance().getOrCreatePreference(context, "jpref", name);
    }

    private synchronized JsonSettingsEditor getOrCreatePreference(Context context, String sharedPrefsDir, String fileName) {
        // The key is the file name followed by the directory, so "settings" in "jpref" gives
        // "settingsjpref".
        String key = fileName + sharedPrefsDir;
        JsonSettingsEditor editor = cache.get(key);
        if(editor == null ) {
            editor = new JsonSettingsEditor(context, sharedPrefsDir, fileName);
            // An editor that has been evicted is created anew on the next request for that key.
            cache.put(key, editor);
        }
        return editor;
    }

    private static PreferenceCache getInstance() {
        if(instance == null ) {
            // The second check under the class lock keeps racing first callers from creating two
            // instances.
            synchronized(PreferenceCache.class) {
                if(instance == null ) {
                    instance = new PreferenceCache();
                }
            }
        }
        return instance;
    }
}
