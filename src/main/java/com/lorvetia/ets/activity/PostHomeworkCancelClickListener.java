/*
 * Dismisses the post-homework confirmation dialog from PostHomeworkItemClickListener, so nothing
 * is sent for the tapped class.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

class PostHomeworkCancelClickListener implements View.OnClickListener {
	final PostHomeworkItemClickListener parent;
	private final Dialog dialog;

	PostHomeworkCancelClickListener(PostHomeworkItemClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
