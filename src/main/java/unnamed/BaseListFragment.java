package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * Fragment that shows a list built in code: a progress container (id 16711682) shown until
 * setListShown(true, ...) swaps in the list container (id 16711683).
 */
public abstract class BaseListFragment extends Fragment {
	ListView listView;
	private View progressContainer;
	private View listContainer;
	private boolean listShown;

	public abstract ListView createListView();

	/**
	 * Called with the position of a tapped row; does nothing here.
	 */
	public void onListItemClick(int position) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final Context context = getActivity();
		final FrameLayout root = new FrameLayout(context);

		final LinearLayout progressFrame = new LinearLayout(context);
		progressFrame.setId(16711682);
		progressFrame.setOrientation(LinearLayout.VERTICAL);
		progressFrame.setGravity(Gravity.CENTER);
		progressFrame.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(progressFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		final FrameLayout listFrame = new FrameLayout(context);
		listFrame.setId(16711683);
		listFrame.setVisibility(View.GONE);
		listView = createListView();
		listView.setId(android.R.id.list);
		listView.setOnItemClickListener(new ListItemClickListener(this));
		listFrame.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		root.addView(listFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		progressContainer = progressFrame;
		listContainer = listFrame;
		listShown = false;
		// The list asks for focus once it is laid out.
		listView.post(new FocusRunnable(this));
		return root;
	}

	public final void setListAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Shows the list (true) or the progress container (false), fading between them when
	 * animate is set.
	 */
	public final void setListShown(boolean shown, boolean animate) {
		if (listShown == shown) {
			return;
		}
		listShown = shown;

		final View in = shown ? listContainer : progressContainer;
		final View out = shown ? progressContainer : listContainer;
		if (animate) {
			out.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
			in.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
		}
		out.setVisibility(View.GONE);
		in.setVisibility(View.VISIBLE);
	}
}
