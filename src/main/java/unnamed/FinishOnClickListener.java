package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity when the view is clicked.
 */
final class FinishOnClickListener implements View.OnClickListener {
	final Activity activity;

	FinishOnClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
