/*
 * Installs activity lifecycle callbacks that hold reflective handles into InputMethodManager, only
 * on API 15 through 23. Every field and method is looked up before registration, so if any lookup
 * fails the method returns with nothing registered. The handles are passed to the callbacks object
 * together with the manager instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

@SuppressLint({"NewApi"})
public final class InputMethodLeakFix {
    static HashSet<String> pendingViews = new HashSet<>();

    public static void fixInputMethodLeak(Application application) {
        if (Build.VERSION.SDK_INT >= 15 && Build.VERSION.SDK_INT <= 23) {
            InputMethodManager imm = (InputMethodManager) application.getSystemService("input_method");
            Field servedField = null;
            Field servedViewField = null;
            Method mFinishInputLocked = null;
            Method mFocusIn = null;

            // setAccessible lets the callbacks reach these non-public framework members; a
            // NoSuchFieldException or NoSuchMethodException ends setup silently.
            try {
                servedField = InputMethodManager.class.getDeclaredField("mServedView");
                servedField.setAccessible(true);
                servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                servedViewField.setAccessible(true);
                mFinishInputLocked = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
                mFinishInputLocked.setAccessible(true);
                mFocusIn = InputMethodManager.class.getDeclaredMethod("focusIn", View.class);
                mFocusIn.setAccessible(true);
            } catch (NoSuchFieldException e) {
                return;
            } catch (NoSuchMethodException e) {
                return;
            }

            application.registerActivityLifecycleCallbacks(new FocusFixCallbacks(imm, servedViewField, servedField, mFinishInputLocked));
        }

    }
}
