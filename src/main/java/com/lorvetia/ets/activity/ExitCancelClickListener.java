/*
 * Dismisses the exit confirmation dialog built by ExitConfirmClickListener without exiting,
 * leaving the menu activity as it was.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

class ExitCancelClickListener implements View.OnClickListener {
	final ExitConfirmClickListener parent;
	private final Dialog dialog;

	ExitCancelClickListener(ExitConfirmClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
