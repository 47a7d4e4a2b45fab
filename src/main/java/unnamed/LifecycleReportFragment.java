/*
 * A headless fragment that forwards each of its own lifecycle callbacks to its activity as a
 * LifecycleEvent. install adds it once under a fixed tag, after which the framework drives the
 * callbacks. dispatch routes each event through a LegacyHost's host, or else through a
 * LifecycleOwner's lifecycle when that is a LifecycleRegistry.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

public final class LifecycleReportFragment extends Fragment {
	private InitializationListener dispatcher;

	private void dispatch(LifecycleEvent event) {
		Activity activity = getActivity();

		if (activity instanceof LegacyHost) {
			((LegacyHost) activity).getHost().handleLifecycleEvent(event);
		} else if (activity instanceof LifecycleOwner) {
			// An activity whose lifecycle isn't a LifecycleRegistry receives no events.
			ItemSource aitem = ((LifecycleOwner) activity).getLifecycle();
			if (aitem instanceof LifecycleRegistry) {
				((LifecycleRegistry) aitem).handleLifecycleEvent(event);
			}
		}
	}

	public static void install(Activity activity) {
		FragmentManager manager = activity.getFragmentManager();
		// The tag lookup stops repeated install calls from adding duplicate fragments.
		// executePendingTransactions applies the add at once, so a following lookup already finds
		// it.
		if (manager.findFragmentByTag("android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
			manager.beginTransaction()
					.add(new LifecycleReportFragment(),
							"android.arch.lifecycle.LifecycleDispatcher.report_fragment_tag")
					.commit();
			manager.executePendingTransactions();
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dispatch(LifecycleEvent.ON_CREATE);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		dispatch(LifecycleEvent.ON_DESTROY);
		dispatcher = null;
	}

	@Override
	public final void onPause() {
		super.onPause();
		dispatch(LifecycleEvent.ON_PAUSE);
	}

	@Override
	public final void onResume() {
		super.onResume();
		dispatch(LifecycleEvent.ON_RESUME);
	}

	@Override
	public final void onStart() {
		super.onStart();
		dispatch(LifecycleEvent.ON_START);
	}

	@Override
	public final void onStop() {
		super.onStop();
		dispatch(LifecycleEvent.ON_STOP);
	}
}
