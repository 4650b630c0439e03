/*
 * Cancel button of the logout confirmation dialog: dismissing it leaves the user logged in.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

class LogoutCancelListener implements View.OnClickListener {

	final LogoutClickListener listener;
	private final Dialog dialog;
	
	

	LogoutCancelListener(LogoutClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
