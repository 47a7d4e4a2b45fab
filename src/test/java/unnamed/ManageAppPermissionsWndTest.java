/*
 * Drives the permission window in Robolectric. Helpers fake the overlay and write-settings grants,
 * lay out the list so its rows exist, and tap rows. The tests check the initial rows and the
 * disabled close button, then the settings screens that taps open and the refresh after the user
 * returns, and finally the error dialog and log line when no app handles the settings intent. Each
 * test sets the grants before building the activity, and the second test changes them only while
 * the activity is stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class ManageAppPermissionsWndTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The overlay grant goes through the settings shadow and the write-settings grant through the
	 * app-op mode for this process and package; a denial uses MODE_ERRORED.
	 */
	private void grant(boolean overlay, boolean writeSettings) {
		ShadowSettings.setCanDrawOverlays(overlay);
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
				Process.myUid(), app.getPackageName(), writeSettings ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
	}

	private static ListView list(ManageAppPermissionsWnd wnd) {
		ListView lv = wnd.permissionList.listView;
		// The fixed 480 by 800 measure and layout are what make the ListView create its row views;
		// without them getChildCount is zero and getChildAt has no rows to return.
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 800);
		return lv;
	}

	/** Asserts each row's label and switch: overlay first, then write-settings. */
	private static void assertRows(ManageAppPermissionsWnd wnd, boolean overlay, boolean writeSettings) {
		ListView lv = list(wnd);
		assertEquals(2, lv.getChildCount());
		boolean[] expected = { overlay, writeSettings };
		String[] names = { "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.WRITE_SETTINGS" };
		for (int i = 0; i < 2; i++) {
			View row = lv.getChildAt(i);
			// The label is compared with what PermissionUtils resolves through the package
			// manager, not with a fixed string.
			assertEquals(PermissionUtils.getPermissionLabel(wnd.getPackageManager(), names[i]),
					((TextView) row.findViewById(IdResources.text1)).getText().toString());
			assertEquals(expected[i], ((SwitchCompat) row.findViewById(IdResources.onoff)).isChecked());
		}
	}

	private static void tap(ManageAppPermissionsWnd wnd, int position) {
		ListView lv = list(wnd);
		// performItemClick fires the list's item click listener for the row view at that position,
		// as a real tap would.
		lv.performItemClick(lv.getChildAt(position), position, position);
	}

	@Test
	public void showsRowsWithGrantedStatesAndDisabledClose() {
		// With overlay denied and write settings granted, one switch is on and one is off, and the
		// close button stays disabled while a grant is missing.
		grant(false, true);
		ManageAppPermissionsWnd wnd = Robolectric.buildActivity(ManageAppPermissionsWnd.class).setup().get();

		assertTrue(wnd.getSupportActionBar().isShowing());
		assertRows(wnd, false, true);
		assertFalse(wnd.closeButton.isEnabled());
	}

	@Test
	public void tapOpensSettingsAndReturnRefreshesListAndClose() {
		grant(false, false);
		ActivityController<ManageAppPermissionsWnd> controller = Robolectric.buildActivity(ManageAppPermissionsWnd.class).setup();
		ManageAppPermissionsWnd wnd = controller.get();
		ShadowActivity shadow = shadowOf(wnd);

		// The write-settings row comes first: its intent carries a package: URI for this app, so
		// the settings screen opens on it.
		tap(wnd, 1);
		ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
		assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", started.intent.getAction());
		assertEquals("package:" + wnd.getPackageName(), started.intent.getDataString());
		tap(wnd, 0);
		ShadowActivity.IntentForResult overlay = shadow.getNextStartedActivityForResult();
		assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.intent.getAction());

		// The user grants both on the settings screens and comes back.
		controller.pause().stop();
		// The grants change only while the window is stopped, as they would while a settings
		// screen covers it.
		grant(true, true);
		controller.restart();
		// The settings screens answer with RESULT_CANCELED, yet the rows still refresh, so the
		// refresh does not hinge on RESULT_OK.
		shadow.receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
		controller.resume();
		// On return, a dialog under BaseDialogFragment's class name is showing; idling the main
		// looper for 800 ms lets the pending refresh run before the rows are checked.
		assertTrue(((DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.class.getName())).getDialog().isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

		assertRows(wnd, true, true);
		assertTrue(wnd.closeButton.isEnabled());
		wnd.closeButton.performClick();
		assertTrue(wnd.isFinishing());

		// A destroyed window releases its handler once, without failing.
		controller.destroy();
	}

	@Test
	public void tapWithNoSettingsAppShowsErrorDialog() throws Exception {
		TestLogs.reset(app);
		grant(false, false);
		ManageAppPermissionsWnd wnd = Robolectric.buildActivity(ManageAppPermissionsWnd.class).setup().get();
		// With activity checking on, Robolectric throws ActivityNotFoundException for an intent
		// that no activity resolves, as on a device without that settings screen.
		shadowOf(app).checkActivities(true);

		tap(wnd, 0);
		// Idle so that pending main-thread work, including showing the dialog, runs before the
		// fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();

		DialogFragment dialog = (DialogFragment) wnd.getSupportFragmentManager().findFragmentByTag(BaseDialogFragment.class.getName());
		assertTrue(dialog.getDialog().isShowing());
		assertEquals(wnd.getString(ResourceIds.bl_no_app_found),
				((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
		final String expected = "failed to launch ACTION_MANAGE_OVERLAY_PERMISSION wnd!";
		// The error line is written on the log thread, so waitFor polls the described log until
		// the line appears.
		assertTrue(TestLogs.waitFor(() -> ErrorLogger.describe(app), expected).contains(expected));
	}
}
