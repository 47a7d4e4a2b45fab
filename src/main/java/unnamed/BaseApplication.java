/*
 * Application base that keeps a process-wide instance, runs start-up in onCreate, and tracks a
 * session count and running average in the "_base_sess" settings. attachBaseContext sets debug
 * from ProcessUtils.isMainProcess before onCreate reads it, and onCreate stops early when
 * blAppInitProvider.ensureInitialized fails or resources are null. Session values are loaded from
 * the JSON settings, or copied once from a legacy shared_prefs XML file, then closed through
 * updateAverage and saveSession after a long idle gap. onConfigurationChanged keeps a copy of the
 * last configuration so that locale and orientation changes are found by comparing old and new
 * values.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.UserManager;

import com.lorsaza.gphone.base.content.blAppInitProvider;

import java.io.File;
import java.util.Locale;

public abstract class BaseApplication extends Application {
    /**
     * Set by the constructor and, if still null, by attachBaseContext; every write happens under
     * the class lock.
     */
    private static BaseApplication instance = null;
    protected boolean initialized = false;
    /**
     * Snapshot taken in onCreate and replaced on each change; the diff and the locale and
     * orientation comparisons read it before it is replaced.
     */
    private Configuration lastConfiguration;
    private long lastSaveTime;
    /**
     * sessionStart is the value folded into averageSession and persisted as sess_ct; updateAverage
     * resets it, and elapsed, to 0.
     */
    long sessionStart;
    long sessionMark;
    long elapsed;
    public int sessionCount;
    public long averageSession;
    int sessionStep;
    public boolean debug;
    private final ArraySet listeners = new ArraySet();

    public BaseApplication() {
        synchronized (BaseApplication.class) {
            instance = this;
        }
    }

    /**
     * Package-level bridge so other classes can run the private updateAverage.
     */
    static void access$000(BaseApplication app) {
        app.updateAverage();
    }

    public static BaseApplication getInstance() {
        synchronized (BaseApplication.class) {
            return instance;
        }
    }

    /**
     * With sessionCount 3, averageSession 100 and sessionStart 200, oldCount is 3 and the new
     * average is (100*3+200)/4 = 125; once the weight reaches 10, each new value moves the average
     * by about one eleventh of the difference.
     */
    private void updateAverage() {
        // the running average weighs at most the last 10 sessions
        int oldCount = Math.min(this.sessionCount, 10);
        this.averageSession = (this.averageSession * (long) oldCount + this.sessionStart) / (long) (oldCount + 1);
        ++this.sessionCount;
        // When the count hits Integer.MAX_VALUE it is pulled back by 10 so the next increment
        // cannot overflow; the weight stays 10 because the count remains far above 10.
        if (Integer.MAX_VALUE == this.sessionCount) {
            this.sessionCount -= 10;
        }

        this.getListeners();

        this.sessionStart = 0L;
        this.elapsed = 0L;
        System.gc();
    }

    /**
     * Writes the four session values under the same keys onCreate reads back, and stamps
     * lastSaveTime with the current time so the next start can measure the idle gap.
     */
    final void saveSession() {
        JsonSettingsEditor edit = PreferenceCache.getPreference(this, "_base_sess");
        edit.putInt("sess_c", this.sessionCount);
        edit.putLong("sess_at", this.averageSession);
        edit.putLong("sess_ct", this.sessionStart);
        this.lastSaveTime = System.currentTimeMillis();
        edit.putLong("time", this.lastSaveTime);
        edit.loadJson();
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public static boolean supportsCallbacks() {
        return Build.VERSION.SDK_INT >= 14;
    }

    /**
     * The outer check lets an earlier constructor assignment stand; the second check under the
     * lock keeps a concurrent assignment from being overwritten.
     */
    protected void attachBaseContext(Context context) {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = this;
                }
            }
        }

        super.attachBaseContext(context);
        // debug must be set here, before onCreate, because onCreate uses it to choose between
        // blAppInitProvider.init and the steps that run only when debug is true.
        this.debug = ProcessUtils.isMainProcess(this);
        AbstractBase.attach(this);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (this.lastConfiguration != null && newConfig != null) {
            // The diff must run before lastConfiguration is replaced below; ActivityTracker is
            // told only when diff bit 4096 or bit 2048 is set.
            int change = this.lastConfiguration.diff(newConfig);
            if (change != 0 && ((change & 4096) != 0 || (change & 2048) != 0)) {
                ActivityTracker.configurationChanged(this);
            }
        }

        super.onConfigurationChanged(newConfig);
        // Old locale and orientation are read before the snapshot is swapped; a null on one side
        // counts as a change only when the other side is non-null.
        Locale lastLocale = this.lastConfiguration == null ? null : LocaleManager.getConfigLocale(this.lastConfiguration);
        Locale newLocale = newConfig == null ? null : LocaleManager.getConfigLocale(newConfig);
        Integer lastOrientation = this.lastConfiguration == null ? null : this.lastConfiguration.orientation;
        Integer newOrientation = newConfig == null ? null : newConfig.orientation;
        // A copy is kept so the stored snapshot does not follow later changes to the object passed
        // in.
        this.lastConfiguration = newConfig == null ? null : new Configuration(newConfig);
        this.getListeners();
        if (lastLocale == null && newLocale != null || lastLocale != null && newLocale == null || lastLocale != null && !lastLocale.equals(newLocale)) {
            // The cached collators and number formats are dropped so they are not reused under the
            // old locale.
            TextFormatters.collator = null;
            TextFormatters.secondaryCollator = null;
            TextFormatters.decimalFormat = null;
            TextFormatters.integerFormat = null;
            TextFormatters.percentFormat = null;
            this.getListeners();
        }

        // Reduces to: the orientation differs and the new orientation is non-null.
        if ((lastOrientation == null && newOrientation != null || lastOrientation != null && newOrientation == null || lastOrientation != null && !lastOrientation.equals(newOrientation)) && newOrientation != null) {
            newOrientation.intValue();
            this.getListeners();
        }

    }

    public void onCreate() {
        super.onCreate();
        if (!this.debug) {
            blAppInitProvider.init(this);
        }

        // When ensureInitialized returns false, the rest of start-up is skipped entirely.
        if (!blAppInitProvider.ensureInitialized(this)) {
            ;
        } else if (this.getResources() == null) {
            ProcessUtils.killProcess();
        } else {
            this.lastConfiguration = new Configuration(this.getResources().getConfiguration());
            LocaleManager.applyPreferredLocale(this);
            if (this.debug) {
                InputMethodLeakFix.fixInputMethodLeak(this);
                // Reflective UserManager.get call limited to API 17 through 22; any failure,
                // including a missing method, is ignored.
                if (17 <= Build.VERSION.SDK_INT && 23 > Build.VERSION.SDK_INT) {
                    try {
                        UserManager.class.getDeclaredMethod("get", Context.class).invoke(null, this);
                    } catch (NoSuchMethodException e) {
                        ;
                    } catch (Throwable e) {
                        ;
                    }
                }
            }

            ActivityTracker.track(this);
            Initializer sch = Initializer.getInstance();
            // The thread is started only while sch.handler is null, checked again under sch.lock.
            if (sch.handler == null) {
                synchronized (sch.lock) {
                    if (sch.handler == null) {
                        sch.thread = new InitializerThread(sch, this);
                        sch.thread.start();
                    }
                }
            }
            if (this.debug && supportsCallbacks()) {
                JsonSettingsEditor edit = PreferenceCache.getPreference(this, "_base_sess");
                boolean hasOld = false;
                // An empty settings store triggers a one-time look for the legacy file at
                // shared_prefs/_base_sess.xml under the parent of the files dir; if any step of
                // that path is missing, hasOld stays false.
                if (edit.size() == 0) {
                    File baseDir = this.getFilesDir();
                    File old;
                    SharedPreferences pref;
                    if (baseDir != null) {
                        baseDir = baseDir.getParentFile();
                        if (baseDir != null) {
                            old = new File(baseDir, "shared_prefs");
                            if (!old.exists()) {
                                hasOld = false;
                            } else if (old.isDirectory()) {
                                File prefFile = new File(old, "_base_sess" + ".xml");
                                hasOld = prefFile.isFile();
                            } else {
                                hasOld = false;
                            }
                        } else {
                            hasOld = false;
                        }
                    } else {
                        hasOld = false;
                    }

                    // Legacy values are copied into the JSON settings so that later starts take
                    // the non-empty branch.
                    if (hasOld) {
                        pref = this.getSharedPreferences("_base_sess", 0);
                        this.sessionCount = pref.getInt("sess_c", 0);
                        this.averageSession = pref.getLong("sess_at", 0L);
                        this.sessionStart = pref.getLong("sess_ct", 0L);
                        this.lastSaveTime = pref.getLong("time", 0L);
                        edit.putInt("sess_c", this.sessionCount);
                        edit.putLong("sess_at", this.averageSession);
                        edit.putLong("sess_ct", this.sessionStart);
                        edit.putLong("time", this.lastSaveTime);
                        edit.loadJson();
                    } else {
                        this.sessionCount = 0;
                        this.averageSession = 0L;
                        this.sessionStart = 0L;
                        this.lastSaveTime = 0L;
                    }
                } else {
                    this.sessionCount = edit.getInt("sess_c");
                    this.averageSession = edit.getLong("sess_at");
                    this.sessionStart = edit.getLong("sess_ct");
                    this.lastSaveTime = edit.getLong("time");
                }

                // a session idle for 30 minutes or more is closed
                if (this.sessionStart != 0L && System.currentTimeMillis() - this.lastSaveTime >= 1800000L) {
                    this.updateAverage();
                    this.saveSession();
                }

                // Registered only when debug is true and on API 14 or later, where activity
                // lifecycle callbacks exist.
                this.registerActivityLifecycleCallbacks(new ForegroundTracker(this));
            }

            // Registered on every path past the resource check, not only when debug is true.
            IntentFilter f = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
            this.registerReceiver(new TimezoneReceiver(this), f);
            TaskKillerDetector.getInstance().ensureStarted();
        }

    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        this.getListeners();
    }

    /**
     * Any Throwable from the framework's setTheme is swallowed, so a failing theme id does not
     * propagate.
     */
    public void setTheme(int theme) {
        try {
            super.setTheme(theme);
        } catch (Throwable e) {
            ;
        }

    }

    /**
     * Returns an array copied under the set's lock, or null when the set is empty, so callers must
     * check for null and can iterate without holding the lock.
     */
    public final AppListener[] getListeners() {
        synchronized (this.listeners) {
            return this.listeners.size() == 0 ? null : (AppListener[]) this.listeners.toArray(new AppListener[this.listeners.size()]);
        }
    }

    /**
     * Called where a caught exception was swallowed; tells the listeners, as the crash filter does.
     */
    public final void reportCaughtException() {
        this.getListeners();
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}
