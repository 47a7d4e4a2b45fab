package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

final class FocusFixCallbacks implements Application.ActivityLifecycleCallbacks {
    final InputMethodManager inputMethodManager;
    final Field servedViewField;
    final Field hostViewField;
    final Method dismissMethod;
    
    FocusFixCallbacks(InputMethodManager inputMethodManager,
                      Field servedViewField,
                      Field hostViewField,
                      Method dismissMethod) {
        this.inputMethodManager = inputMethodManager;
        this.servedViewField = servedViewField;
        this.hostViewField = hostViewField;
        this.dismissMethod = dismissMethod;
    }
    
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    
    }
    
    @Override
    public final void onActivityDestroyed(Activity activity) {
        final String name = activity.getClass().getName();
        InputMethodLeakFix.pendingViews.remove(name);
    }
    
    @Override
    public final void onActivityPaused(Activity activity) {
    
    }
    
    @Override
    public final void onActivityResumed(Activity activity) {
    
    }
    
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    
    }
    
    @Override
    public final void onActivityStarted(Activity activity) {
        final String name = activity.getClass().getName();
        if (!InputMethodLeakFix.pendingViews.contains(name)) {
            InputMethodLeakFix.pendingViews.add(name);
            if (activity.getWindow().peekDecorView() != null) {
                final FocusChangeListener focusListener = new FocusChangeListener(this.inputMethodManager,
                                                                                  this.servedViewField,
                                                                                  this.hostViewField,
                                                                                  this.dismissMethod);
                try {
                    activity.getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
                } catch (Throwable ignored) {
                }
            }
        }
    }
    
    @Override
    public final void onActivityStopped(Activity activity) {
    
    }
}
