/*
 * Runs after the user confirms posting: it dismisses the confirmation dialog, then starts a
 * PostHomeworkTask for the tapped row's position. Each click starts a new task.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

class PostHomeworkSubmitClickListener implements View.OnClickListener {
	final PostHomeworkItemClickListener parent;
	private final Dialog dialog;
	private final int position;

	PostHomeworkSubmitClickListener(PostHomeworkItemClickListener parent, Dialog dialog, int position) {
		this.parent = parent;
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		PostHomeworkTask postHomeworkTask = new PostHomeworkTask(this, position);
		postHomeworkTask.execute();
	}
}
