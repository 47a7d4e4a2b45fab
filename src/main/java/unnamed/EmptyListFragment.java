/*
 * List fragment that adds a hidden message TextView to its empty-state layout and defers activity
 * results until the fragment resumes. onActivityResult only records the latest result; onResume
 * passes it to the overridable handlePendingResult, whose default does nothing, then clears it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class EmptyListFragment extends BaseListFragment
{
	@Override
	public final ListView createListView()
	{
		return new ContextListView(getActivity());
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		// The text view is added only when the view under the fixed id 16711682 is a LinearLayout;
		// otherwise the layout stays as super built it.
		View emptyLayout = v.findViewById(16711682);
		if (emptyLayout instanceof LinearLayout)
		{
			FragmentActivity activity = getActivity();
			LinearLayout linearLayout = (LinearLayout) emptyLayout;
			TextView textView = new TextView(activity);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			// The 8 dp top margin is converted to pixels so the gap stays the same size across
			// screen densities.
			params.setMargins(0, ActivityTracker.dpToPx(8.0F), 0, 0);
			linearLayout.addView(textView, params);
			emptyView = textView;
			if (emptyView != null)
			{
				emptyView.setVisibility(View.GONE);
			}
		}
		
		return v;
	}
	
	/**
	 * -1 marks that no result is waiting; a second result arriving before resume overwrites the
	 * first.
	 */
	private int pendingRequestCode = -1;
	private int pendingResultCode;
	private Intent pendingData;
	
	public void handlePendingResult(int requestCode, int resultCode, Intent data)
	{
	}
	
	// the result is kept and handled on the next resume
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		pendingRequestCode = requestCode;
		pendingResultCode = resultCode;
		pendingData = data;
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public final void onResume()
	{
		// The result is handled before super.onResume, and the data is dropped afterward so the
		// Intent is not kept.
		if (pendingRequestCode != -1)
		{
			handlePendingResult(pendingRequestCode, pendingResultCode, pendingData);
			pendingData = null;
			pendingRequestCode = -1;
		}
		super.onResume();
	}
	
	private TextView emptyView;
}
