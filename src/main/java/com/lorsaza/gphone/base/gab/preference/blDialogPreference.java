/*
 * DialogPreference that builds and keeps its own AppCompat AlertDialog. showDialog assembles the
 * dialog from the preference's title, icon, button texts and either an inflated layout or the
 * message, registers for activity-destroy callbacks by reflection, and shows it. onDismiss
 * unregisters and reports whether the positive button was the last one clicked. Dialog state is
 * saved only while it is showing, so a restore can reopen it.
 */
package com.lorsaza.gphone.base.gab.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class blDialogPreference extends DialogPreference {
	protected blDialogPreference() {
		super(null);
	}

	/**
	 * Constructor used when the preference is inflated from XML; the dialog is built with this
	 * context.
	 */
	public blDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		dialogContext = context;
	}

	/**
	 * Subclasses return true to force the soft keyboard visible when the dialog window opens.
	 */
	protected boolean shouldAdjustPan() {
		return false;
	}

	private AlertDialog dialog;
	private AlertDialog.Builder dialogBuilder;
	private Context dialogContext;
	/**
	 * Button index from the most recent dialog click; showDialog resets it to BUTTON_NEGATIVE, so
	 * a dismiss without any click closes as negative.
	 */
	private int lastClickWhich;

	@Override
	public Dialog getDialog() {
		return dialog;
	}

	@Override
	public void onActivityDestroy() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onClick() {
		if (dialog == null || !dialog.isShowing()) {
			showDialog(null);
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		lastClickWhich = which;
	}

	@Override
	protected View onCreateDialogView() {
		// Must run after showDialog creates dialogBuilder, whose themed context inflates the
		// layout; with no layout resource it returns null and showDialog falls back to the message
		// text.
		return getDialogLayoutResource() != 0 ? LayoutInflater.from(dialogBuilder.getContext())
				.inflate(getDialogLayoutResource(), null) : null;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		try {
			final PreferenceManager mgr = getPreferenceManager();
			// Looked up by name with getDeclaredMethod and made accessible; any failure is
			// swallowed and the close still proceeds.
			Method m = mgr.getClass().getDeclaredMethod(
					"unregisterOnActivityDestroyListener",
					PreferenceManager.OnActivityDestroyListener.class);
			m.setAccessible(true);
			m.invoke(mgr, this);
		} catch (Exception e) {
		}

		// Cleared before onDialogClosed so getDialog reports no dialog once it has been dismissed.
		this.dialog = null;
		onDialogClosed(lastClickWhich == DialogInterface.BUTTON_POSITIVE);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state == null
				|| !state.getClass().equals(blDialogPreference$SavedState.class)) {
			super.onRestoreInstanceState(state);
			return;
		}

		try {
			blDialogPreference$SavedState myState = (blDialogPreference$SavedState) state;
			super.onRestoreInstanceState(myState.getSuperState());
			if (myState.dialogShowing) {
				showDialog(myState.dialogState);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// With no dialog showing, the plain base state is returned and nothing about the dialog is
		// kept.
		if (dialog == null || !dialog.isShowing()) {
			return superState;
		}

		blDialogPreference$SavedState myState = new blDialogPreference$SavedState(superState);
		myState.dialogShowing = true;
		myState.dialogState = dialog.onSaveInstanceState();
		return myState;
	}

	@Override
	protected void showDialog(Bundle state) {
		lastClickWhich = DialogInterface.BUTTON_NEGATIVE;
		// This preference listens to both buttons, so onClick(DialogInterface, int) records which
		// one was pressed.
		dialogBuilder = new AlertDialog.Builder(dialogContext)
				.setTitle(getDialogTitle()).setIcon(getDialogIcon())
				.setPositiveButton(getPositiveButtonText(), this)
				.setNegativeButton(getNegativeButtonText(), this);

		View contentView = onCreateDialogView();
		if (contentView != null) {
			onBindDialogView(contentView);
			dialogBuilder.setView(contentView);
		} else {
			dialogBuilder.setMessage(getDialogMessage());
		}

		try {
			final PreferenceManager mgr = getPreferenceManager();
			Method m = mgr.getClass().getDeclaredMethod(
					"registerOnActivityDestroyListener",
					PreferenceManager.OnActivityDestroyListener.class);
			m.setAccessible(true);
			m.invoke(mgr, this);
		} catch (Exception e) {
		}

		final AlertDialog dlg = dialogBuilder.create();
		dialog = dlg;
		if (state != null) {
			dlg.onRestoreInstanceState(state);
		}
		if (shouldAdjustPan()) {
			dlg.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
		dlg.setOnDismissListener(this);
		dlg.show();
	}
}
