/*
 * Message dialog that a Fragment owner opens through show, which passes a fresh instance to
 * showIfNeeded. It builds its dialog with the support-library AlertDialog builder from the title
 * and message arguments. onCreate applies the Theme_GAB_AlertDialog style through initStyle.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

/**
 * Varying content alert dialog.
 */
public final class MessageDialogFragment extends BaseDialogFragment {
    public static MessageDialogFragment show(Fragment owner, String title, String message) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        // Follows showIfNeeded, so the result may be an instance that is already shown, or null.
        return (MessageDialogFragment) showIfNeeded(owner, title, message, fragment);
    }

    @Override
    public final Dialog onCreateDialog() {
        String title = getArguments().getString(titleKey);
        String message = getArguments().getString(messageKey);

        FragmentActivity activity = this.getActivity();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null);

        if(title != null ) {
            builder.setTitle(title);
        }

        return builder.create();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onCreate(Bundle savedInstanceState) {
        // The lint check is suppressed because super.onCreate is not called here; the saved state
        // and theme go to initStyle instead.
        super.initStyle(savedInstanceState, StyleIds.Theme_GAB_AlertDialog);
    }
}
