/*
 * Broadcast receiver that passes the extras of one fixed remote-control action to
 * RemoteControlHandler and reports the outcome as the ordered-broadcast result code, together with
 * a reply Bundle that the handler may fill.
 */
package com.lorsaza.gphone.aprofile.addon.SysSettings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.RemoteControlHandler;

public final class RemoteRecv extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (null == intent || null == context || null == context.getResources()) {
			return;
		}

		final String action = intent.getAction();
		if (!"com.lorsaza.gphone.aprofile.RemoteControlAction".equals(action)) {
			return;
		}
		Bundle data = new Bundle();
		final Bundle intentData = intent.getExtras();
		// Missing extras count as failure, and the still-empty reply Bundle goes back with
		// RESULT_CANCELED.
		if (null != intentData
				&& RemoteControlHandler
						.executeCommand(context, "remote_control_action", intentData, data)) {
			setResult(Activity.RESULT_OK, null, data);
		} else {
			setResult(Activity.RESULT_CANCELED, null, data);
		}
	}
}
