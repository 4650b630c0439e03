/*
 * Closes the message dialog that PostHomeworkTask shows when the server rejects a post; the click
 * only dismisses it.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

class PostHomeworkMessageDismissListener implements View.OnClickListener {
	final PostHomeworkTask parent;
	private final Dialog dialog;

	PostHomeworkMessageDismissListener(PostHomeworkTask parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
