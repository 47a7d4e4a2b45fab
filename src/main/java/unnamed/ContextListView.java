package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * The list view that EmptyListFragment creates in code for its host activity.
 */
final class ContextListView extends ListView {
	ContextListView(Context context) {
		super(context);
	}
}
