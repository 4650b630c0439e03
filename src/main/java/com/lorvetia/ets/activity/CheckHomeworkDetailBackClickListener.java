/*
 * Closes the homework detail screen by finishing its activity when the back control is clicked.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CheckHomeworkDetailBackClickListener implements View.OnClickListener {
	final CheckHomeworkDetailActivity activity;

	CheckHomeworkDetailBackClickListener(CheckHomeworkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
