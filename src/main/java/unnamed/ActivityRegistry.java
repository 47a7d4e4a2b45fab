package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

public abstract class ActivityRegistry extends Activity {
    
    private static boolean windowDismissedFound = false;
    private static Method windowDismissedMethod = null;
    private static boolean inputMethodChecked = false;
    private static Method startGettingWindowFocusMethod = null;
    
    public static void fixInputMethodLeak(Activity activity) {
        final BaseApplication application = BaseApplication.getInstance();
        if ((application == null) || application.isInitialized()) {
            // release the activity context held by InputMethodManager
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    final InputMethodManager imm = (InputMethodManager) window.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        if (!windowDismissedFound) {
                            windowDismissedFound = true;
                            try {
                                windowDismissedMethod = InputMethodManager.class.getMethod("windowDismissed", IBinder.class);
                            } catch (Exception e) {
                            }
                        }
                        if (!inputMethodChecked) {
                            inputMethodChecked = true;
                            if (Build.VERSION.SDK_INT >= 23) {
                                startGettingWindowFocusMethod = null;
                            } else {
                                try {
                                    startGettingWindowFocusMethod = InputMethodManager.class.getMethod("startGettingWindowFocus", View.class);
                                } catch (Exception e) {
                                }
                            }
                        }
                        if (windowDismissedMethod != null) {
                            try {
                                windowDismissedMethod.invoke(imm, decorView.getWindowToken());
                            } catch (Exception e) {
                            }
                        }
                        if (decorView instanceof ViewGroup) {
                            try {
                                ((ViewGroup) decorView).removeAllViews();
                            } catch (Exception e) {
                            }
                        }
                        if (startGettingWindowFocusMethod != null) {
                            try {
                                startGettingWindowFocusMethod.invoke(imm, new Object[]{null});
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
    }
    
    public static void applyLabelAsTitle(Activity activity) {
        try {
            final PackageManager pkgMgr = activity.getPackageManager();
            final ComponentName compName = new ComponentName(
                    activity,
                    activity.getClass()
            );
            final ActivityInfo actInfo = pkgMgr.getActivityInfo(compName, 0);
            if ((actInfo != null) && (actInfo.labelRes != 0)) {
                activity.setTitle(actInfo.labelRes);
            }
        } catch (Exception ignore) {
            
        }
    }
    
    protected static void putWorkaroundKey(Bundle outState) {
        outState.putString(
                "WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE"
        );
    }
    
    boolean destroyed;
    
    private boolean hadSavedState;
	private boolean resumed;
	private boolean retained;
    
    private ActivityDelegate delegate2;
    
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.wrapContext(newBase));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hadSavedState = (savedInstanceState != null);
        retained = false;
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        this.delegate2 = this.createDelegate();
        applyLabelAsTitle(this);
    }
    
    @Override
    protected void onDestroy() {
        if (delegate2 != null) {
            delegate2.destroy();
            delegate2 = null;
        }
        super.onDestroy();
        destroyed = true;
        fixInputMethodLeak(this);
    }
    
    public abstract ActivityDelegate createDelegate();
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean result;
        if (ContextUtil.isContextDestroyed(this)) {
            result = false;
        } else {
            boolean r = true;
            try {
                r = super.onKeyDown(keyCode, event);
            } catch (IllegalStateException ignore) {
            }
            result = r;
        }
        return result;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        final boolean result;
        if (ContextUtil.isContextDestroyed(this)) {
            result = false;
        } else {
            boolean r = true;
            try {
                r = super.onKeyUp(keyCode, event);
            } catch (IllegalStateException ignore) {
            }
            result = r;
        }
        return result;
    }

    @Override
	protected void onPause() {
        resumed = false;
        if (this.delegate2 != null) {
            this.delegate2.pause();
        }
        super.onPause();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		this.resumed = true;
        if (this.delegate2 != null) {
            this.delegate2.resume();
        }
	}

	@Override
	@Deprecated
	public Object onRetainNonConfigurationInstance() {
		retained = true;
		return super.onRetainNonConfigurationInstance();
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        putWorkaroundKey(outState);
        super.onSaveInstanceState(outState);
    }
}
