/*
 * Shows at most one alert dialog fragment per fragment manager, passing its title and message
 * through the argument bundle. showIfNeeded gets the fragment manager from an activity owner or a
 * fragment owner. It returns any fragment already registered under the shared tag; otherwise it
 * fills the new fragment's arguments and hands the fragment to showIfSafe. onCreateDialog later
 * reads the same argument keys back to build an AlertDialog with a single OK button, so the keys
 * written in showIfNeeded and read there must stay in step.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class BaseDialogFragment extends SafeDialogFragment {
    private static final String className = BaseDialogFragment.class.getName();
    /**
     * Each key carries the class name as a prefix, so it cannot clash with other entries in the
     * same bundle.
     */
    protected static final String titleKey = className + ".t";
    protected static final String messageKey = className + ".m";

    /**
     * Every subclass shares this one tag, so a shown MessageDialogFragment blocks any other
     * subclass from being shown, and the reverse.
     */
    private static final String fragmentTag = BaseDialogFragment.class.getName();

    /**
     * Returns the existing or newly shown fragment. It returns null when the owner is neither a
     * FragmentActivity nor a Fragment, when a fragment of another type holds the tag, or when the
     * host is destroyed.
     */
    public static BaseDialogFragment showIfNeeded(Object owner, String title, String message, BaseDialogFragment fragment) {
        android.support.v4.app.Fragment p = null;
        android.support.v4.app.FragmentActivity a = null;

        FragmentManager fm;

        if( owner instanceof android.support.v4.app.FragmentActivity ) {
            a = (android.support.v4.app.FragmentActivity) owner;
        }
        else  if (owner != null && owner instanceof android.support.v4.app.Fragment ) {
            p = (android.support.v4.app.Fragment) owner;
        }
        else {
            return null;
        }

        if(a != null ) {
            fm = a.getSupportFragmentManager();
        }
        else {
            fm = p.getFragmentManager();
        }

        android.support.v4.app.Fragment existingFragment = fm.findFragmentByTag(fragmentTag);
        // Returning the fragment already found keeps repeated calls from stacking duplicate
        // dialogs.
        if( existingFragment != null ) {
            if(existingFragment instanceof BaseDialogFragment ) {
                return (BaseDialogFragment) existingFragment;
            }
            else {
                return null;
            }
        }
        else {
            FragmentActivity ctx = a != null ? a : p.getActivity();
            // Nothing is shown for a host that ContextUtil.isContextDestroyed reports, and null is
            // returned.
            if (ContextUtil.isContextDestroyed(ctx)) {
                return null;
            }

            Bundle args = new Bundle();
            args.putString(titleKey, title);
            args.putString(messageKey, message);

            fragment.setArguments(args);

            return (BaseDialogFragment) showIfSafe(owner, fragment, fm, fragmentTag);
        }
    }

    @Override
    public Dialog onCreateDialog() {
        String title = getArguments().getString(titleKey);
        String message = getArguments().getString(messageKey);

        FragmentActivity activity = this.getActivity();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null);

        // A null title leaves the dialog without a title, while the message is set even when it is
        // null.
        if(title != null ) {
            builder.setTitle(title);
        }

        return builder.create();
    }
}
