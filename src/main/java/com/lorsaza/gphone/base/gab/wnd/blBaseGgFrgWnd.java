/*
 * Abstract AppCompat activity base that guards its lifecycle. Many super calls are wrapped so that
 * their exceptions are swallowed or logged, and flags track saved state and destruction.
 * IsWndInvalid combines these flags with checks for finishing and for a missing window, and key
 * handling stops early when it reports true. The home menu item tries up navigation to the
 * declared parent before finishing. onDestroy purges PopupHandler messages owned by this activity.
 */
package com.lorsaza.gphone.base.gab.wnd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.annotation.Keep;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActivityDelegate;
import unnamed.ActivityRegistry;
import unnamed.ActivityTracker;
import unnamed.ContextUtil;
import unnamed.ErrorLogger;
import unnamed.LocaleWrapper;
import unnamed.ManageAppPermissionsWnd;
import unnamed.MessageTask;
import unnamed.AttrIds;
import unnamed.PermissionInfo;
import unnamed.PermissionLister;
import unnamed.PopupHandler;
import unnamed.StyleableRes;
import unnamed.TargetSdkHelper;

@Keep
public abstract class blBaseGgFrgWnd extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {
	private Intent resultData;
	private int resultCode;
	/**
	 * Last onActivityResult values; -1 means nothing is pending, and onResumeFragments resets it
	 * to -1 and drops the data once fragments resume.
	 */
	private int requestCode = -1;

	private ActionMode actionMode;

	/**
	 * Set in onSaveInstanceState and cleared in onStart, onResume and onRestoreInstanceState;
	 * exposed through IsInstanceStateSaved.
	 */
	private boolean instanceStateSaved;
	/**
	 * Set only after super.onDestroy returns; isWndDestroyed reads it through IsDestroyed below
	 * API 17.
	 */
	private boolean destroyed;

	private ActivityDelegate lifecycleHelper;
	private boolean needsPermissionCheck;
	private boolean nonConfigRetained;
	private boolean optionsMenuCreated;

	public int currentTheme;
	protected Toolbar toolbar;
	private boolean resumed;
	private boolean hasSavedState;

	/**
	 * Acts only on the home item when a parent activity is declared. If the parent must be
	 * recreated, its ancestor stack is rebuilt and started; otherwise it navigates up in place. It
	 * returns false otherwise or on any exception.
	 */
	private boolean handleHomeUp(MenuItem item) {
		final int itemId = item.getItemId();
		try {
			if (itemId == android.R.id.home) {
				Intent parentIntent = NavUtils.getParentActivityIntent(this);
				if (parentIntent != null) {
					if (NavUtils.shouldUpRecreateTask(this, parentIntent)) {
						TaskStackBuilder upBuilder = TaskStackBuilder.create(this);
						ComponentName component = parentIntent.getComponent();
						// An implicit parent intent has no component, so it is resolved via the
						// package manager; if that also fails, only the parent intent itself is
						// started.
						if (component == null) {
							component = parentIntent.resolveActivity(
									getPackageManager());
						}
						if (component != null) {
							upBuilder.addParentStack(component);
						}
						upBuilder.addNextIntent(parentIntent);
						upBuilder.startActivities();
					} else {
						NavUtils.navigateUpTo(this, parentIntent);
					}
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public final View findView(final int id) {
		try {
			return findViewById(id);
		} catch (ClassCastException e) {
			throw e;
		}
	}

	/**
	 * Re-applies the current X and Y tile modes to the same BitmapDrawable and returns it; any
	 * other drawable type yields null, which callers treat as leaving the background unchanged.
	 */
	private static Drawable tileDrawable(final Drawable src) {
		if (src instanceof BitmapDrawable) {
			BitmapDrawable drawable = ((BitmapDrawable) src);
			drawable.setTileModeXY(drawable.getTileModeX(), drawable.getTileModeY());
			return drawable;
		}

		return null;
	}

	@Override
	protected final void onResumeFragments() {
		if (requestCode != -1) {
			requestCode = -1;
			resultData = null;
		}

		super.onResumeFragments();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleWrapper.wrapContext(newBase));
	}

	/**
	 * Finishing or a missing window counts as destroyed; otherwise API 17 and later ask the
	 * platform's isDestroyed, and older versions use the flag set in onDestroy.
	 */
	private static boolean isWndDestroyed(final blBaseGgFrgWnd wnd) {
		if (wnd.isFinishing() || wnd.getWindow() == null) {
			return true;
		}

		if (Build.VERSION.SDK_INT >= 17) {
			return wnd.isDestroyed();
		}

		return wnd.IsDestroyed();
	}

	@Keep
	public boolean IsDestroyed() {
		return destroyed;
	}

	@Keep
	public boolean IsInstanceStateSaved() {
		return instanceStateSaved;
	}

	@Keep
	public boolean IsWndInvalid() {
		if (this == null) {
			return true;
		}

		if (this instanceof blBaseGgFrgWnd) {
			return isWndDestroyed(this);
		}

		final Context ctx = ContextUtil.unwrapActivity(this);
		if (ctx instanceof blBaseGgFrgWnd) {
			return isWndDestroyed((blBaseGgFrgWnd) ctx);
		}

		return ContextUtil.isContextDestroyed(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		resultData = data;

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Back first ends an active action mode, then collapses an expanded action view; only when
		// neither applies does the default back run, with any exception from it swallowed.
		if (actionMode != null) {
			actionMode.finish();
			actionMode = null;
		} else {
			ActionBar bar = getDelegate().getSupportActionBar();
			if (bar == null || !bar.collapseActionView()) {
				try {
					super.onBackPressed();
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		hasSavedState = savedInstanceState != null;
		nonConfigRetained = false;

		// super::onCreate may crash
		try {
			super.onCreate(savedInstanceState);
		} catch (IllegalStateException e) {
		} catch (Exception e) {
		}

		// Tracking and title setup run even if super.onCreate threw, because both catch blocks
		// fall through.
		ActivityTracker.track(this);

		lifecycleHelper = null;

		ActivityRegistry.applyLabelAsTitle(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		optionsMenuCreated = true;
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onDestroy() {
		if (lifecycleHelper != null) {
			lifecycleHelper.destroy();
			lifecycleHelper = null;
		}

		// drop pending popup messages that refer to this activity
		final PopupHandler popup = PopupHandler.getInstance();
		if (null != popup.pending) {
			final Iterator iter = popup.pending.iterator();

			while (iter.hasNext()) {
				final MessageTask t = (MessageTask) iter.next();

				// A matching task that is still on screen has its view detached from its parent.
				// Its messages under three what codes are then removed, and it leaves the pending
				// list through the iterator, which keeps the loop valid.
				if (t.activity != null && t.activity.equals(this)) {
					if (t.isShowing()) {
						final ViewGroup parent = (ViewGroup) t.getView().getParent();
						parent.removeView(t.getView());
					}

					popup.removeMessages(-1040157475, t);
					popup.removeMessages(794631, t);
					popup.removeMessages(-1040155167, t);
					iter.remove();
				}
			}
		}

		super.onDestroy();
		destroyed = true;

		ActivityRegistry.fixInputMethodLeak(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys arriving while the window is finishing, windowless or destroyed report unhandled;
		// an IllegalStateException from the base handler instead reports the key as handled.
		if (IsWndInvalid()) {
			return false;
		}

		try {
			return super.onKeyDown(keyCode, event);
		} catch (IllegalStateException e) {
		}

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (IsWndInvalid()) {
			return false;
		}

		try {
			return super.onKeyUp(keyCode, event);
		} catch (IllegalStateException e) {
		}

		return true;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		return onOptionsItemSelected(item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (handleHomeUp(item)) {
			return true;
		}

		boolean result = false;
		// Reached when handleHomeUp declined, for example with no parent declared: home then
		// finishes this activity, with an exit transition where supported.
		if (item.getItemId() == android.R.id.home) {
			ActivityCompat.finishAfterTransition(this);

			result = true;
		}

		if (!result) {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	protected void onPause() {
		resumed = false;

		if (lifecycleHelper != null) {
			lifecycleHelper.pause();
		}

		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// pre-ICS: re-apply the tile mode of bitmap backgrounds
		final boolean needsStretch = Build.VERSION.SDK_INT < 14;
		final android.support.v7.app.ActionBar bar = getDelegate().getSupportActionBar();
		if (needsStretch) {
			// PreferenceActivity windows are skipped; for others the decor view's bitmap
			// background is replaced by its re-tiled copy.
			if (!((Object) this instanceof PreferenceActivity)) {
				// window background
				final Window window = getWindow();
				ViewGroup contentView = (ViewGroup) window.getDecorView();
				if (contentView != null) {
					Drawable src = contentView.getBackground();
					if (src != null) {
						Drawable drawable = tileDrawable(src);
						if (drawable != null) {
							contentView.setBackgroundDrawable(drawable);
						}
					}
				}
			}

			// action bar backgrounds
			if (bar != null) {
				// Reads the ActionBar styleable through the theme's actionBarStyle; the main and
				// stacked backgrounds, when they are bitmaps, are re-tiled and set back on the
				// bar.
				final TypedArray a =
						obtainStyledAttributes(null, StyleableRes.ActionBar, AttrIds.actionBarStyle, 0);
				final Drawable src_bg = a.getDrawable(StyleableRes.ActionBar_background);
				if (src_bg != null) {
					Drawable dst_bg = tileDrawable(src_bg);
					if (dst_bg != null) {
						bar.setBackgroundDrawable(dst_bg);
					}
				}

				final Drawable src_bg_split = a.getDrawable(StyleableRes.ActionBar_backgroundSplit);
				if (src_bg_split != null) {
					Drawable dst_bg_split = tileDrawable(src_bg_split);
				}

				final Drawable src_bg_stacked =
						a.getDrawable(StyleableRes.ActionBar_backgroundStacked);
				if (src_bg_stacked != null) {
					Drawable dst_bg_stacked = tileDrawable(src_bg_stacked);
					if (dst_bg_stacked != null) {
						bar.setStackedBackgroundDrawable(dst_bg_stacked);
					}
				}

				a.recycle();
			}
		}

		// Needs needsPermissionCheck, API 23 or later and an app targeting below 23, where the
		// user can still revoke install-time permissions; one ungranted item from PermissionLister
		// is enough to trigger the follow-up call.
		if (needsPermissionCheck && Build.VERSION.SDK_INT >= 23
				&& TargetSdkHelper.getTargetSdkVersion(this) < 23
				&& Build.VERSION.SDK_INT >= 23) {
			ArrayList<PermissionInfo> permissionItems = PermissionLister.getPermissionItems(this);
			if (permissionItems.size() > 0) {
				boolean startPerf = false;
				for (PermissionInfo item : permissionItems) {
					if (!item.granted) {
						startPerf = true;
						break;
					}
				}

				if (startPerf) {
					ManageAppPermissionsWnd.isWndDestroyed(this);
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Clears the saved flag as restoration begins; errors from the base restore are logged
		// instead of thrown.
		instanceStateSaved = false;

		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Throwable e) {
			ErrorLogger.reportThrowable(this, "onRestoreInstanceState err:", e);
		}
	}

	@Override
	protected void onResume() {
		instanceStateSaved = false;

		try {
			super.onResume();
		} catch (Throwable e) {
		}

		resumed = true;

		if (lifecycleHelper != null) {
			lifecycleHelper.resume();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The flag is raised before any saving work. The fixed extra entry means outState always
		// has at least one key, and exceptions from the base save are dropped.
		instanceStateSaved = true;

		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		try {
			super.onSaveInstanceState(outState);
		} catch (Throwable e) {
		}
	}

	@Override
	protected void onStart() {
		instanceStateSaved = false;

		super.onStart();
	}

	@Override
	public void setTheme(int resid) {
		try {
			super.setTheme(resid);
		} catch (Exception e) {
		}

		currentTheme = resid;
	}

	@Override
	public final void onSupportActionModeFinished(ActionMode mode) {
		// Cleared here so onBackPressed never tries to finish a mode that has already ended.
		actionMode = null;
		super.onSupportActionModeFinished(mode);
	}

	@Override
	public final void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
		actionMode = mode;
	}

	@Override
	public final Object onRetainCustomNonConfigurationInstance() {
		nonConfigRetained = true;
		return super.onRetainCustomNonConfigurationInstance();
	}
}
