/*
 * Confirm button of the logout dialog: closes the dialog, calls AppManager's clearAll, then opens
 * the login screen using the menu activity as context.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lorvetia.ets.app.AppManager;

class LogoutConfirmListener implements View.OnClickListener {

	final LogoutClickListener listener;
	private final Dialog dialog;

	LogoutConfirmListener(LogoutClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 登出
		dialog.dismiss();
		
		AppManager.getInstance().clearAll();
		Intent intent = new Intent(listener.activity, LoginActivity.class);
		listener.activity.startActivity(intent);
	}
}
