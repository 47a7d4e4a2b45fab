/*
 * Single process-wide Handler that shows, hides and chains popup views, each described by a
 * MessageTask carried in msg.obj. A show message attaches the task's view to its ViewGroup or to
 * the activity's content, sends an accessibility announcement, and schedules a hide after
 * style.durationMs unless that is -1. A hide message removes the view, clears the references held
 * by the head of pending, and posts a next message. The next message shows the head of pending, or
 * checks again after its duration if that task is still showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class PopupHandler extends Handler {
    /**
     * Created lazily in getInstance; the no-argument Handler constructor binds it to the looper of
     * the thread that first calls getInstance.
     */
    private static PopupHandler instance = null;
    /**
     * FIFO of MessageTasks waiting to be shown; the hide and next cases read and drop its head.
     */
    public Queue pending;

    private PopupHandler() {
        this.pending = new LinkedBlockingQueue();
    }

    public static synchronized PopupHandler getInstance() {
        PopupHandler popupHandler;
        synchronized (PopupHandler.class) {
            if (instance == null) {
                instance = new PopupHandler();
            }
            popupHandler = instance;
        }
        return popupHandler;
    }

    /**
     * Wraps the task in a message with the given code so handleMessage can route it after delay
     * ms.
     */
    private void sendDelayed(MessageTask r, int what, long delay) {
        Message msg = obtainMessage(what);
        msg.obj = r;
        sendMessageDelayed(msg, delay);
    }

    @Override
    public final void handleMessage(Message msg) {
        int pxActionBar = 0;
        MessageTask delivery = (MessageTask) msg.obj;
        switch (msg.what) {
            case -1040157475:
                // A task that is already showing is skipped, so a repeated show message does
                // nothing.
                if (!delivery.isShowing()) {
                    View v = delivery.getView();
                    // The view is attached only if it has no parent; when it has no layout params,
                    // they fall back to WRAP_CONTENT in both directions.
                    if (v.getParent() == null) {
                        ViewGroup.LayoutParams params = v.getLayoutParams();
                        if (params == null) {
                            params = new ViewGroup.LayoutParams(-2, -2);
                        }
                        if (delivery.viewGroup != null) {
                            // A FrameLayout gets the view as its last child, drawn on top; other
                            // groups get it at index 0.
                            if (delivery.viewGroup instanceof FrameLayout) {
                                delivery.viewGroup.addView(v, params);
                            } else {
                                delivery.viewGroup.addView(v, 0, params);
                            }
                        } else {
                            Activity activity = delivery.activity;
                            // With no host group and no live activity, the switch is left at once,
                            // so no announcement is sent and no hide is scheduled.
                            if (activity == null || activity.isFinishing()) {
                                break;
                            }
                            boolean hasActionBar;
                            if (activity instanceof AppCompatActivity) {
                                hasActionBar = activity instanceof AppCompatActivity
                                        ? ((blBaseGgFrgWnd) activity).getSupportActionBar() != null
                                        : activity.getActionBar() != null;
                            } else {
                                hasActionBar = activity.getWindow().hasFeature(9);
                            }
                            // The top margin is twice the action bar height: a theme size of 56dp
                            // at density 2 gives 112 px and a margin of 224 px. The app's
                            // attribute is tried first, and the platform one only when that yields
                            // 0.
                            if (hasActionBar && (params instanceof ViewGroup.MarginLayoutParams)) {
                                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) params;
                                Resources.Theme theme = activity.getTheme();
                                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                                TypedValue tv = new TypedValue();
                                if (theme.resolveAttribute(AttrIds.actionBarSize, tv, true)) {
                                    pxActionBar = TypedValue.complexToDimensionPixelSize(tv.data, metrics);
                                }
                                if (pxActionBar == 0 && theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                                    pxActionBar = TypedValue.complexToDimensionPixelSize(tv.data, metrics);
                                }
                                lps.topMargin = pxActionBar * 2;
                            }
                            activity.addContentView(v, params);
                        }
                    }
                    // The announcement gets the system service from the task's activity; the event
                    // type is picked by SDK level, and the task text is its content.
                    Context context = delivery.activity;
                    CharSequence message = delivery.text;
                    if (Build.VERSION.SDK_INT >= 4) {
                        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
                        if (accessibilityManager.isEnabled()) {
                            AccessibilityEvent event;
                            if (Build.VERSION.SDK_INT < 16) {
                                event = AccessibilityEvent.obtain(8);
                            } else {
                                event = AccessibilityEvent.obtain(16384);
                            }
                            event.getText().add(message);
                            event.setClassName(PopupHandler.class.getName());
                            event.setPackageName(context.getPackageName());
                            accessibilityManager.sendAccessibilityEvent(event);
                        }
                    }
                    // With -1, no hide is scheduled here.
                    if (-1 != delivery.style.durationMs) {
                        sendDelayed(delivery, -1040155167, delivery.style.durationMs + 0L);
                    }
                }
                break;
            case -1040155167: {
                View view = delivery.getView();
                // Only an attached view is removed and followed by a next message; for a view that
                // is not attached, this case just ends.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    MessageTask mt1 = (MessageTask) pending.poll();
                    parent.removeView(view);
                    if (mt1 != null) {
                        mt1.activity = null;
                        mt1.viewGroup = null;
                        mt1.lifecycleCallback = null;
                    }
                    sendDelayed(delivery, 794631, 0L);
                }
                if (delivery.lifecycleCallback != null) {
                }
                break;
            }
            case 794631:
                // A head whose activity is null is dropped from the queue. If the head is not
                // showing, a show message is sent at once; otherwise the next check is scheduled
                // after its duration, for example 3000 ms for a 3000 ms style.
                if (!pending.isEmpty()) {
                    MessageTask r = (MessageTask) pending.peek();
                    if (r.activity == null) {
                        pending.poll();
                    }
                    if (!r.isShowing()) {
                        Message nm = obtainMessage(-1040157475);
                        nm.obj = r;
                        sendMessage(nm);
                        if (r.lifecycleCallback != null) {
                        }
                        break;
                    }
                    sendDelayed(r, 794631, r.style.durationMs + 0L + 0L);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
