package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Global focus listener of the input method leak fix: when focus moves while the input method
 * still serves a view that has left its window, the input is finished so that view can be freed.
 */
final class FocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final InputMethodManager inputMethodManager;
    final Field servedViewField;
    final Field hostViewField;
    final Method dismissMethod;

    FocusChangeListener(InputMethodManager inputMethodManager,
                        Field servedViewField,
                        Field hostViewField,
                        Method dismissMethod) {
        this.inputMethodManager = inputMethodManager;
        this.servedViewField = servedViewField;
        this.hostViewField = hostViewField;
        this.dismissMethod = dismissMethod;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        try {
            final Object lock = this.hostViewField.get(this.inputMethodManager);
            if (lock == null) {
                return;
            }
            synchronized (lock) {
                final View served = (View) this.servedViewField.get(this.inputMethodManager);
                if (served != null && served.getWindowToken() == null) {
                    this.dismissMethod.invoke(this.inputMethodManager);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
