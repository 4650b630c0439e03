/*
 * Confirms exit: dismisses the dialog, then asks AppManager's shared instance to exit the app,
 * passing the menu activity reached through the parent listener.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

import com.lorvetia.ets.app.AppManager;

class ExitConfirmListener implements View.OnClickListener {
	final ExitConfirmClickListener parent;
	private final Dialog dialog;

	ExitConfirmListener(ExitConfirmClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		AppManager.getInstance().exitApp(parent.menuActivity);
	}
}
