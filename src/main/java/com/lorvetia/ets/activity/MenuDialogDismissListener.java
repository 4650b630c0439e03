/*
 * Dismisses the given dialog shown over MenuActivity when its button is clicked, with no other
 * effect.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

class MenuDialogDismissListener implements View.OnClickListener {
	final MenuActivity menuActivity;
	private final Dialog dialog;

	MenuDialogDismissListener(MenuActivity activity, Dialog dialog) {
		menuActivity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
