/*
 * An activity that lists app permissions and enables its close button only when all of them are
 * granted. isWndDestroyed starts it from another window, passing that window's theme and resolved
 * colorPrimaryDark colour as extras; below API 23 it returns without starting anything. onCreate
 * applies the theme and colour before super.onCreate, then sets up the toolbar, the close button
 * and the permission list fragment.
 */
package unnamed;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.util.Iterator;

public final class ManageAppPermissionsWnd extends blBaseGgFrgWnd {
	/**
	 * Both extra keys are prefixed with the class name so they don't clash with other extras on
	 * the intent.
	 */
	private static final String themeExtraKey = ManageAppPermissionsWnd.class.getName() + ".tri";
	private static final String scExtraKey = ManageAppPermissionsWnd.class.getName() + ".sc";

	Button closeButton;
	PermissionListFragment permissionList;

	public static void isWndDestroyed(blBaseGgFrgWnd bwnd) {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
			return;
		}

		final int theme = bwnd.currentTheme;
		int sc = 0;

		try {
			// The colour is resolved from the caller's theme. Any failure leaves 0, which onCreate
			// reads as "leave the status bar colour alone".
			final TypedArray a = bwnd.getTheme().obtainStyledAttributes(new int[] { android.R.attr.colorPrimaryDark });
			sc = a.getColor(0, 0);
			a.recycle();
		} catch (final Exception e) {
			sc = 0;
		}

		final Intent i = new Intent(bwnd, ManageAppPermissionsWnd.class);
		i.putExtra(themeExtraKey, theme);
		i.putExtra(scExtraKey, sc);
		bwnd.startActivity(i);
	}

	// Enables the close button only when every listed permission is granted.
	static void updateCloseButton(ManageAppPermissionsWnd wnd) {
		if (wnd.permissionList == null) {
			return;
		}

		boolean allGranted = true;
		// An empty permission list leaves allGranted true, so the button is enabled.
		final Iterator iterator = wnd.permissionList.permissions.iterator();
		while (iterator.hasNext()) {
			if (!((PermissionInfo) iterator.next()).granted) {
				allGranted = false;
				break;
			}
		}
		wnd.closeButton.setEnabled(allGranted);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		final Intent intent = getIntent();

		if (intent != null) {
			final int theme = intent.getIntExtra(themeExtraKey, 0);
			// The theme has to be set before super.onCreate so it applies to the views inflated
			// later. A missing extra gives theme 0.
			setTheme(theme);

			final int sc = intent.getIntExtra(scExtraKey, 0);
			if (sc != 0) { StatusBarHelper.setStatusBarColor(this, sc); }
		}

		super.onCreate(savedInstanceState);

		// Runtime permissions exist only from API 23, so on older devices the activity closes at
		// once.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
			finish();
			return;
		}

		setContentView(LayoutIds.gab__manage_app_permissions_wnd);

		final Toolbar toolbar = (Toolbar) findView(IdResources.toolbar_top);
		this.toolbar = toolbar;
		if (toolbar != null) {
			getDelegate().setSupportActionBar(toolbar);
		}

		final ActionBar ab = getDelegate().getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
		}

		closeButton = (Button) findView(IdResources.close);
		closeButton.setOnClickListener(new FinishOnClickListener(this));

		permissionList = PermissionListFragment.findOrAddFragment(this, IdResources.container);
	}
}
