package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public final class TransactionUtil {
	/**
	 * Commits the transaction unless the activity is already finishing or destroyed, whose
	 * fragment manager would refuse it.
	 */
	public static void commit(FragmentActivity activity, FragmentTransaction ft) {
		if (!ContextUtil.isContextDestroyed(activity)) {
			ft.commit();
		}
	}
}
