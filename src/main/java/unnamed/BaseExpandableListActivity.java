/*
 * Expandable list activity base that wraps its context through LocaleManager, hands lifecycle
 * calls to an ActivityDelegate from createPresenter, and guards key handling once the activity is
 * destroyed. The presenter lives from onCreate to onDestroy and is paused and resumed together
 * with the activity.
 */
package unnamed;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class BaseExpandableListActivity extends ExpandableListActivity {
    private ActivityDelegate presenter;
    private boolean resumed;
    private boolean restoring;
    private boolean retaining;
    boolean destroyed;

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.wrapContext(base));
    }

    protected void onCreate(Bundle savedInstanceState) {
        // restoring records whether saved state was handed back; retaining is reset here and set
        // when onRetainNonConfigurationInstance runs.
        this.restoring = savedInstanceState != null;
        this.retaining = false;
        super.onCreate(savedInstanceState);
        ActivityTracker.track(this);
        // createPresenter runs after super.onCreate and tracking; it may return null, and pause,
        // resume and destroy all check for that.
        this.presenter = this.createPresenter();
        ActivityRegistry.applyLabelAsTitle(this);
    }

    protected void onDestroy() {
        // The presenter is destroyed and cleared before super.onDestroy, so no later pause or
        // resume can reach it.
        if (this.presenter != null) {
            this.presenter.destroy();
            this.presenter = null;
        }

        super.onDestroy();
        this.destroyed = true;
        ActivityRegistry.fixInputMethodLeak(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the context is destroyed, key events return false without reaching the framework;
        // an IllegalStateException from the framework is treated as consumed.
        if (ContextUtil.isContextDestroyed(this)) {
            return false;
        } else {
            try {
                return super.onKeyDown(keyCode, event);
            } catch (IllegalStateException e) {
                return true;
            }
        }
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (ContextUtil.isContextDestroyed(this)) {
            return false;
        } else {
            try {
                return super.onKeyUp(keyCode, event);
            } catch (IllegalStateException e) {
                return true;
            }
        }
    }

    protected void onPause() {
        this.resumed = false;
        if (this.presenter != null) {
            this.presenter.pause();
        }

        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        this.resumed = true;
        if (this.presenter != null) {
            this.presenter.resume();
        }

    }

    @Deprecated
    public Object onRetainNonConfigurationInstance() {
        this.retaining = true;
        return super.onRetainNonConfigurationInstance();
    }

    protected void onSaveInstanceState(Bundle outState) {
        // The workaround key is added before super so it lands in the same bundle the framework
        // saves.
        ActivityRegistry.putWorkaroundKey(outState);
        super.onSaveInstanceState(outState);
    }

    public abstract ActivityDelegate createPresenter();
}
