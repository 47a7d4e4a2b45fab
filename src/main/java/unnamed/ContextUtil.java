/*
 * A FragmentActivity base that attaches its base context through LocaleManager, builds an
 * ActivityDelegate from createController in onCreate and forwards pause, resume and destroy to it.
 * inSaveState is set while instance state is saved and cleared on start, resume and restore.
 * destroyed2 marks finished destruction for the destroyed check on older API levels. Key events
 * are dropped once the activity counts as destroyed, and the static isContextDestroyed unwraps
 * ContextWrapper chains to reach an Activity before checking it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import java.lang.reflect.Method;

public abstract class ContextUtil extends FragmentActivity {
    private ActivityDelegate controller;
    /**
     * -1 means no activity result is stored; onActivityResult stores one and onResumeFragments
     * clears it.
     */
    private int resultRequestCode = -1;
    private Intent resultData;
    private int resultCode;
    private boolean hasSavedState;
    private boolean retainingInstance2;
    public boolean inSaveState;
    private boolean destroyed2;
    private boolean resumed2;

    public ContextUtil() {
    }

    /**
     * A null context counts as destroyed; a context that unwraps to no Activity counts as alive.
     */
    public static boolean isContextDestroyed(Context ctx) {
        boolean isDestroyed = false;
        if (ctx == null) {
            isDestroyed = true;
        } else {
            if (ctx instanceof Activity) {
                isDestroyed = applyLabelAsTitle((Activity)ctx);
            } else {
                Context context = unwrapActivity(ctx);
                if (context instanceof Activity) {
                    isDestroyed = applyLabelAsTitle((Activity)context);
                }
            }
        }

        return isDestroyed;
    }

    public static Context unwrapActivity(Context context) {
        // Stops at the first Activity, at a context that is not a wrapper, or when a wrapper's
        // base is null, and returns the last context reached.
        while(!(context instanceof Activity) && context instanceof ContextWrapper) {
            Context unwrapContext = ((ContextWrapper)context).getBaseContext();
            if (unwrapContext == null) {
                break;
            }

            context = unwrapContext;
        }

        return context;
    }

    /**
     * Returns true when the activity is finishing, has no window, or is destroyed.
     */
    private static boolean applyLabelAsTitle(Activity act) {
        boolean isDestroyed = true;
        if (act.isFinishing()) {
            return isDestroyed;
        } else if (act.getWindow() == null) {
            isDestroyed = true;
            return isDestroyed;
        } else {
            if (Build.VERSION.SDK_INT >= 17) {
                isDestroyed = act.isDestroyed();
            } else {
                // Before API 17 there is no Activity.isDestroyed(); use the flag kept by the known base activities
                if (act instanceof ContextUtil) {
                    isDestroyed = ((ContextUtil) act).destroyed2;
                } else if (act instanceof BaseListActivity) {
                    isDestroyed = ((BaseListActivity) act).destroyed;
                } else if (act instanceof BaseExpandableListActivity) {
                    isDestroyed = ((BaseExpandableListActivity) act).destroyed;
                } else if (act instanceof BasePreferenceActivity) {
                    isDestroyed = ((BasePreferenceActivity) act).destroyed;
                } else if (act instanceof ActivityRegistry) {
                    isDestroyed = ((ActivityRegistry) act).destroyed;
                } else {
                    isDestroyed = false;
                    Class<?> zClass;
                    // Walks the class chain for a class whose name ends with the given suffix;
                    // only then is IsDestroyed called by reflection, and any failure leaves the
                    // result false.
                    for(zClass = act.getClass(); zClass != null && !zClass.getName().endsWith(".blBaseGgFrgWnd"); zClass = zClass.getSuperclass()) {
                    }

                    if (zClass != null) {
                        try {
                            Class<?> clz = Class.forName("com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd");
                            Method func = clz.getMethod("IsDestroyed");
                            isDestroyed = (Boolean)func.invoke(act);
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }

        return isDestroyed;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.resultRequestCode = requestCode;
        this.resultCode = resultCode;
        this.resultData = data;
        super.onActivityResult(requestCode, resultCode, data);
    }

    public abstract ActivityDelegate createController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.hasSavedState = savedInstanceState != null;
        this.retainingInstance2 = false;
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        // createController runs after super.onCreate and ActivityTracker.track.
        this.controller = this.createController();
        ActivityRegistry.applyLabelAsTitle(this);
    }

    @Override
    protected void onDestroy() {
        if (this.controller != null) {
            // The delegate is released before super.onDestroy, while destroyed2 is set only after
            // it; destroyed2 is the flag older API levels read in isContextDestroyed.
            this.controller.destroy();
            this.controller = null;
        }

        super.onDestroy();
        this.destroyed2 = true;
        ActivityRegistry.fixInputMethodLeak(this);
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // Set whenever the framework asks for a retained non-configuration instance, and cleared
        // again in onCreate.
        this.retainingInstance2 = true;
        return super.onRetainCustomNonConfigurationInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal = false;
        // Once the activity counts as destroyed, key events are ignored and reported as unhandled;
        // an IllegalStateException from super is treated as handled.
        if (!isContextDestroyed(this)) {
            try {
                retVal = super.onKeyDown(keyCode, event);
            } catch (IllegalStateException e) {
                retVal = true;
            }
        }

        return retVal;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean retVal = false;
        if (!isContextDestroyed(this)) {
            try {
                retVal = super.onKeyUp(keyCode, event);
            } catch (IllegalStateException e) {
                retVal = true;
            }
        }

        return retVal;
    }

    @Override
    protected void onPause() {
        this.resumed2 = false;
        // The delegate is paused before super.onPause and resumed after super.onResume, so its
        // views change state inside the framework's own transition.
        if (this.controller != null) {
            this.controller.pause();
        }

        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        this.inSaveState = false;

        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Throwable e) {
            // Restore failures are logged through ErrorLogger instead of propagating.
            ErrorLogger.reportThrowable(this, "onRestoreInstanceState err:", e);
        }

    }

    @Override
    protected void onResume() {
        this.inSaveState = false;
        super.onResume();
        this.resumed2 = true;
        if (this.controller != null) {
            this.controller.resume();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.inSaveState = true;
        // A fixed marker entry means the bundle is never empty when the superclass saves; any
        // Throwable from saving is swallowed.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");

        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable ignored) {
            ;
        }

    }

    @Override
    protected void onStart() {
        this.inSaveState = false;
        super.onStart();
    }

    @Override
    protected final void onResumeFragments() {
        // Clears any stored result once fragments resume.
        if (this.resultRequestCode != -1) {
            this.resultRequestCode = -1;
            this.resultData = null;
        }

        super.onResumeFragments();
    }
}
