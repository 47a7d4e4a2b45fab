/*
 * ListActivity base that runs under a locale-wrapped context and forwards pause, resume and
 * destroy to a delegate each subclass creates. onCreate registers the activity with
 * ActivityTracker before building the delegate; the delegate may be null, and every use checks it.
 * Key events are refused once the context counts as destroyed, and an IllegalStateException from
 * the framework's key handling is reported as a consumed event.
 */
package unnamed;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

public abstract class BaseListActivity extends ListActivity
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
		
		delegate = createDelegate();
		ActivityRegistry.applyLabelAsTitle(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// The delegate is released before super.onDestroy runs, while the activity is still
		// intact.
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
		// Returning false reports the key as unhandled and skips super's handling for a destroyed
		// context.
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
		// The extra key goes into outState before super saves the view hierarchy into the same
		// bundle.
		ActivityRegistry.putWorkaroundKey(outState);
		
		super.onSaveInstanceState(outState);
	}
}
