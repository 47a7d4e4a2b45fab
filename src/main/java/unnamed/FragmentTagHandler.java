/*
 * Handler weakly tied to a PermissionListFragment that, on message 100, finishes the dialog named
 * by tag and reloads the fragment's permission list from the activity. tag names a
 * SafeDialogFragment in the fragment manager; dismissFragment calls onStartSafely on it and then
 * clears tag, so later lookups return null until a new tag is set. release runs the same step
 * before the base release.
 */
package unnamed;

import android.os.Message;
import android.support.v4.app.Fragment;

final class FragmentTagHandler extends WeakFragmentHandler {
    String tag;

    FragmentTagHandler(Fragment fragment) {
        super(fragment);
    }

    private void dismissFragment(PermissionListFragment fragment) {
        SafeDialogFragment df = findFragment(fragment);
        if (df != null) {
            df.onStartSafely();
        }
        tag = null;
    }

    /**
     * Null when tag is unset, when no fragment has that tag, or when the fragment found is not a
     * SafeDialogFragment.
     */
    final SafeDialogFragment findFragment(PermissionListFragment baseFragment) {
        SafeDialogFragment result = null;
        if (tag != null) {
            Fragment f = baseFragment.getFragmentManager().findFragmentByTag(tag);
            if ((f instanceof SafeDialogFragment)) {
                result = (SafeDialogFragment) f;
            }
        }
        return result;
    }

    @Override
    public final void release() {
        PermissionListFragment fragment = (PermissionListFragment) getFragment();
        if (fragment != null) {
            dismissFragment(fragment);
        }
        super.release();
    }

    @Override
    public final void onHandleMessage(Message msg) {
        if (msg.what == 100) {
            PermissionListFragment fragment = (PermissionListFragment) getFragment();
            if (fragment != null) {
                dismissFragment(fragment);
                ManageAppPermissionsWnd activity = (ManageAppPermissionsWnd) getActivity();
                if (activity != null) {
                    // The list is cleared and refilled in place, then the close button and the
                    // adapter are refreshed so the view shows the new items.
                    fragment.permissions.clear();
                    fragment.permissions.addAll(PermissionLister.getPermissionItems(activity));
                    ManageAppPermissionsWnd.updateCloseButton(activity);
                    fragment.notifyPermissionsChanged();
                    ((PermissionListAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
                }
            }
        }
    }
}
