/*
 * List fragment that shows PermissionInfo items from PermissionLister and opens the system
 * settings page for a tapped item. After the user returns from that page, it shows a waiting
 * dialog and posts a delayed message to its FragmentTagHandler. The list is loaded in
 * onActivityCreated, so clicks before then do nothing. The handler lives from onCreate to
 * onDestroy, and results reach handlePendingResult through the base class's onResume.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public final class PermissionListFragment extends EmptyListFragment
{
	public static PermissionListFragment findOrAddFragment(FragmentActivity activity, int layoutId)
	{
		FragmentManager manager = activity.getSupportFragmentManager();
		// The fixed tag MyListFrg lets a later call find the existing instance instead of adding a
		// second one.
		PermissionListFragment listFragment = (PermissionListFragment) manager.findFragmentByTag("MyListFrg");
		if (listFragment == null)
		{
			listFragment = new PermissionListFragment();
			
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(layoutId, listFragment, "MyListFrg");
			TransactionUtil.commit(activity, ft);
		}
		
		return listFragment; // sure that fragment's not null...
	}
	
	ArrayList<PermissionInfo> permissions;
	
	private FragmentTagHandler refreshHandler;
	
	@Override
	public final void onListItemClick(int position)
	{
		if (permissions != null && position >= 0 && position < permissions.size())
		{
			Context activity = getActivity();
			PermissionInfo permissionInfo = (PermissionInfo) permissions.get(position);
			// Only the overlay and write-settings permissions react to a tap; each opens the
			// matching settings page for this package through a package: URI, with request code
			// 65025.
			if (permissionInfo.name.equals("android.permission.SYSTEM_ALERT_WINDOW")) // overlay
			{
				try
				{
					startActivityForResult(new Intent(
							"android.settings.action.MANAGE_OVERLAY_PERMISSION",
							Uri.parse("package:" + activity.getPackageName())), 65025);
				}
				catch (Exception e)
				{
					// If starting the settings screen throws, for example when no app handles the
					// action, the user sees an error dialog and the failure is logged.
					MessageDialogFragment.show(this, getString(ResourceIds.bl_error),
							getString(ResourceIds.bl_no_app_found));
					
					ErrorLogger.reportError(activity, "failed to launch ACTION_MANAGE_OVERLAY_PERMISSION wnd!", e);
				}
			}
			else if (permissionInfo.name.equals("android.permission.WRITE_SETTINGS"))
			{
				try
				{
					Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
					intent.addCategory("android.intent.category.DEFAULT");
					startActivityForResult(intent, 65025);
				}
				catch (Exception e)
				{
					MessageDialogFragment.show(this, getString(ResourceIds.bl_error), getString(ResourceIds.bl_no_app_found));
					
					ErrorLogger.reportError(activity, "failed to launch ACTION_MANAGE_WRITE_SETTINGS wnd!", e);
				}
			}
		}
	}
	
	@Override
	public final void handlePendingResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 65025)
		{
			FragmentTagHandler mainHandler = refreshHandler;
			PermissionListFragment frg = (PermissionListFragment) mainHandler.getFragment();
			if (frg != null)
			{
				// A waiting dialog that the handler already finds is reused, so repeated results
				// do not stack dialogs; a new dialog's tag is stored on the handler for that
				// lookup.
				Fragment promptFrg = mainHandler.findFragment(frg);
				if (promptFrg == null)
				{
					promptFrg = MessageDialogFragment.show(frg, null, frg.getString(ResourceIds.bl_waiting));
					if (promptFrg != null)
					{
						mainHandler.tag = promptFrg.getTag();
					}
					else
					{
						mainHandler.tag = null;
					}
				}
				
				// Removing any queued 100 first means back-to-back results leave only the latest
				// message, which carries the request code, result code and data as arg1, arg2 and
				// obj.
				mainHandler.removeMessages(100);
				// Example: on API 26 or higher the message waits 800 ms; on 25 or lower it is sent
				// with no delay.
				final long heavyLoadPossibleDelay = (Build.VERSION.SDK_INT > 25) ? 800l : 0l;
				mainHandler.sendMessageDelayed(Message.obtain(mainHandler,
						100,
						requestCode, resultCode, data), heavyLoadPossibleDelay);
			}
		}
		else
		{
			super.handlePendingResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Redraws the rows after the permission list was rebuilt in place.
	 */
	final void notifyPermissionsChanged()
	{
		listView.invalidateViews();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		refreshHandler = new FragmentTagHandler(this);
	}
	
	@Override
	public final void onDestroy()
	{
		refreshHandler.release();
		
		super.onDestroy();
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		permissions = PermissionLister.getPermissionItems(getActivity());
		
		// The cast requires the host activity to be a ManageAppPermissionsWnd; any other host
		// throws ClassCastException.
		ManageAppPermissionsWnd wnd = (ManageAppPermissionsWnd) getActivity();
		ManageAppPermissionsWnd.updateCloseButton(wnd);
		
		FragmentActivity activity = getActivity();
		setListAdapter(new PermissionListAdapter(this, activity));
		
		setListShown(true, true);
	}
}
