/*
 * PreferenceActivity base whose base context is wrapped with the override locale and whose
 * onCreate registers the activity and asks the subclass for a delegate. Pause, resume and destroy
 * reach that delegate whenever it is not null. Key presses are ignored for a destroyed context,
 * and an IllegalStateException thrown by super's key handling turns into a true, consumed result.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

public abstract class BasePreferenceActivity extends PreferenceActivity
{
	private boolean hadSavedState;
	private boolean retainingInstance;
	boolean destroyed;
	private boolean resumed;
	private ActivityDelegate delegate;
	
	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(LocaleManager.wrapContext(newBase));
	}
	
	public abstract ActivityDelegate createDelegate();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		hadSavedState = (savedInstanceState != null);
		retainingInstance = false;
		
		super.onCreate(savedInstanceState);
		
		ActivityTracker.track(this);
		
		// The delegate is created only after super.onCreate and tracking, so createDelegate can
		// rely on both having run.
		delegate = createDelegate();
		ActivityRegistry.applyLabelAsTitle(this);
	}
	
	@Override
	protected void onDestroy()
	{
		if (delegate != null)
		{
			delegate.destroy();
			delegate = null;
		}
		super.onDestroy();
		
		destroyed = true;
		ActivityRegistry.fixInputMethodLeak(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (ContextUtil.isContextDestroyed(this))
			return false;
		
		try
		{
			return super.onKeyDown(keyCode, event);
		}
		catch (final IllegalStateException e)
		{
			// Silently catch this and return true
			return true;
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (ContextUtil.isContextDestroyed(this))
			return false;
		
		try
		{
			return super.onKeyUp(keyCode, event);
		}
		catch (final IllegalStateException e)
		{
			return true;
		}
	}
	
	@Override
	protected void onPause()
	{
		// resumed is cleared before the delegate pauses and set after super.onResume, so it is
		// true only between a completed resume and the next pause.
		resumed = false;
		if (delegate != null)
		{
			delegate.pause();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		resumed = true;
		if (delegate != null)
		{
			delegate.resume();
		}
	}
	
	@Deprecated
	@Override
	public Object onRetainNonConfigurationInstance()
	{
		retainingInstance = true;
		return super.onRetainNonConfigurationInstance();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		ActivityRegistry.putWorkaroundKey(outState);
		
		super.onSaveInstanceState(outState);
	}
}
