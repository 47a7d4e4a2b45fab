/*
 * Exercises the remote-control paths that read and write system, global and secure settings: an
 * ordered broadcast whose final receiver collects the result code and extras, the content
 * provider's SysSetting and GetLog calls, and RemoteControlHandler.executeCommand called directly.
 * Each command carries cmd, cmd_data as JSON, and the caller's package and app name; missing or
 * bad parts are refused and logged. The class also checks how SettingEntry scores a setting type,
 * and that RunLog keeps only its newest lines, stored so that later instances see them. setUp
 * clears the shared log, so each test reads only its own lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote control broadcast, the IPC provider's SysSetting and GetLog, and the run log. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
	/**
	 * The provider address these tests call for SysSetting and GetLog.
	 */
	private static final Uri IPC = Uri.parse("content://com.lorsaza.gphone.aprofile.addon.SysSettings");
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestLogs.reset(app);
	}

	private Bundle extras(String cmd, String data) {
		final Bundle b = new Bundle();
		b.putString("cmd", cmd);
		b.putString("cmd_data", data);
		// The host's own package, so the package check passes; tests remove or replace it to
		// provoke refusals.
		b.putString("pkg_name", app.getPackageName());
		b.putString("app_name", "Host");
		return b;
	}

	/**
	 * Returns the final result code in slot 0 and the result extras in slot 1.
	 */
	private Object[] broadcast(Bundle extras) {
		final Object[] got = new Object[2];
		final Intent intent = new Intent("com.lorsaza.gphone.aprofile.RemoteControlAction")
				.setPackage(app.getPackageName()).putExtras(extras);
		// The ordered broadcast starts with result code 42, so a RESULT_OK or RESULT_CANCELED seen
		// afterwards was set by the remote-control receiver and was not left over.
		app.sendOrderedBroadcast(intent, null, new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent i) {
				got[0] = getResultCode();
				got[1] = getResultExtras(true);
			}
		}, null, 42, null, null);
		// Delivery is queued on the main looper; idling it runs the receiver and then the final
		// receiver before got is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return got;
	}

	private String getLog(String expected) throws Exception {
		// GetLog answers with the log text under val; lines land on the log thread, hence the
		// polling.
		return TestLogs.waitFor(() -> app.getContentResolver().call(IPC, "GetLog", null, null).getString("val"), expected);
	}

	@Test
	public void broadcastSetsAndGetsSystemSetting() throws Exception {
		final String data = "{\"type\":\"system\",\"name\":\"screen_off_timeout\",\"val\":60000}";
		Object[] got = broadcast(extras("set", data));
		assertEquals(Activity.RESULT_OK, got[0]);
		assertEquals("set", ((Bundle) got[1]).getString("cmd"));
		// A set reports success as the int 1 under val and echoes cmd, and the value is really
		// written: 60000 reads back from Settings.System.
		assertEquals(1, ((Bundle) got[1]).getInt("val"));
		assertEquals(60000, Settings.System.getInt(app.getContentResolver(), "screen_off_timeout"));

		got = broadcast(extras("get", data));
		assertEquals(Activity.RESULT_OK, got[0]);
		// get returns the value as a string, so the int 60000 comes back as "60000".
		assertEquals("60000", ((Bundle) got[1]).getString("val"));

		got = broadcast(extras("", data));
		// An empty cmd is refused with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, got[0]);
	}

	@Test
	public void sysSettingCallsThenGetLogAnswersTheirLines() throws Exception {
		Bundle r = app.getContentResolver().call(IPC, "SysSetting", null,
				extras("set", "{\"type\":\"secure\",\"name\":\"my_text\",\"val\":\"abc\"}"));
		// The provider flags success under :rs; a text value lands in Settings.Secure.
		assertTrue(r.getBoolean(":rs"));
		assertEquals(1, r.getInt("val"));
		assertEquals("abc", Settings.Secure.getString(app.getContentResolver(), "my_text"));

		r = app.getContentResolver().call(IPC, "SysSetting", null,
				extras("set", "{\"type\":\"global\",\"name\":\"my_float\",\"val\":1.5}"));
		assertTrue(r.getBoolean(":rs"));
		assertEquals(1.5f, Settings.Global.getFloat(app.getContentResolver(), "my_float"), 0f);

		// The same global setting with app_name removed is refused: :rs is false and the stored
		// 1.5 is unchanged. The default of true in getBoolean makes a missing flag fail the check
		// too.
		final Bundle refused = extras("set", "{\"type\":\"global\",\"name\":\"my_float\",\"val\":2}");
		refused.remove("app_name");
		r = app.getContentResolver().call(IPC, "SysSetting", null, refused);
		assertFalse(r.getBoolean(":rs", true));
		assertEquals(1.5f, Settings.Global.getFloat(app.getContentResolver(), "my_float"), 0f);

		final String by = "sys_setting: by Host (" + app.getPackageName() + ")";
		final String ts = "^\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d ";
		// In the expected log, each accepted call writes a "by" line naming the app and package
		// and then the assignment line, while the refused call writes only its reason, with no
		// "by" line. Every line starts with a dd/dd dd:dd:dd timestamp.
		final String log = getLog("app_name not specified!");
		assertTrue(log, Pattern.compile(ts + Pattern.quote(by + "\n") + ts
				+ "sys_setting: set \\[secure\\] setting, assign \\[abc\\] to \\[my_text\\]\n" + ts
				+ Pattern.quote(by + "\n") + ts
				+ "sys_setting: set \\[global\\] setting, assign \\[1.5\\] to \\[my_float\\]\n" + ts
				+ "sys_setting: app_name not specified!\n", Pattern.MULTILINE).matcher(log).find());
	}

	@Test
	public void everyRefusalIsLoggedAndRefused() throws Exception {
		final String data = "{\"type\":\"system\",\"name\":\"n\",\"val\":1}";
		// Eight refusals, one for each check: no cmd, no pkg_name, an unknown package, no
		// app_name, no cmd data, an unknown type, a missing val and an unknown cmd.
		final Bundle[] cases = { extras(null, data), extras("set", data), extras("set", data), extras("set", data),
				extras("set", null), extras("set", "{\"type\":\"other\",\"name\":\"n\",\"val\":1}"),
				extras("set", "{\"type\":\"system\",\"name\":\"n\"}"), extras("put", data) };
		cases[1].remove("pkg_name");
		cases[2].putString("pkg_name", "no.such.pkg");
		cases[3].remove("app_name");
		final String[] lines = { "t: cmd not specified!", "t: pkg_name not specified!", "t: no.such.pkg is illegal!",
				"t: app_name not specified!", "t: cmd data not specified!", "t: cmd data is illegal!",
				"t: value cannot be a null!", "t: unknown cmd [put]!" };
		for (final Bundle extras : cases) {
			final Bundle result = new Bundle();
			assertFalse(RemoteControlHandler.executeCommand(app, "t", extras, result));
			// A refused command leaves val out of the result bundle.
			assertFalse(result.containsKey("val"));
		}
		final String log = getLog(lines[lines.length - 1]);
		int at = 0;
		for (final String line : lines) {
			// Searching on from the previous match checks that the lines appear in this order, not
			// merely that each one exists.
			at = log.indexOf(line, at);
			assertTrue(line, at >= 0);
		}
	}

	@Test
	public void settingEntryScopes() {
		// The scope is 1 for system, 2 for global and 3 for secure; no val is needed to get a
		// scope.
		assertEquals(1, new SettingEntry("{\"type\":\"system\",\"name\":\"a\"}").scope);
		assertEquals(2, new SettingEntry("{\"type\":\"global\",\"name\":\"a\"}").scope);
		assertEquals(3, new SettingEntry("{\"type\":\"secure\",\"name\":\"a\",\"val\":1}").scope);
		// 0 means rejected: the type match is case-sensitive, a missing or empty name fails, and
		// text that is not JSON fails too.
		assertEquals(0, new SettingEntry("{\"type\":\"System\",\"name\":\"a\"}").scope);
		assertEquals(0, new SettingEntry("{\"type\":\"secure\",\"val\":1}").scope);
		assertEquals(0, new SettingEntry("{\"type\":\"secure\",\"name\":\"\"}").scope);
		assertEquals(0, new SettingEntry("system").scope);
	}

	@Test
	public void runLogKeepsNewestEntriesAcrossInstances() throws Exception {
		final RunLog writer = new RunLog() {};
		writer.bufferSize = 3;
		for (int i = 0; i < 10; i++) {
			writer.log(app, "line " + i);
		}
		// A fresh instance reads the same lines, so the log lives in storage rather than in the
		// writer.
		final RunLog reader = new RunLog() {};
		String text = TestLogs.waitFor(() -> reader.readLog(app), "line 9");
		// The replaceAll strips the leading date and time tokens from each line before comparing.
		assertEquals(text, "line 7\nline 8\nline 9\n", text.replaceAll("(?m)^\\S+ \\S+ ", ""));

		final RunLog next = new RunLog() {};
		next.bufferSize = 3;
		next.log(app, "line 10");
		text = TestLogs.waitFor(() -> reader.readLog(app), "line 10");
		assertEquals(text, "line 8\nline 9\nline 10\n", text.replaceAll("(?m)^\\S+ \\S+ ", ""));
	}
}
