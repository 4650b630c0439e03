/*
 * Closes the exam detail screen when its back control is clicked, by finishing the activity passed
 * to the constructor.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CheckExamDetailBackClickListener implements View.OnClickListener {
	final CheckExamDetailActivity activity;

	CheckExamDetailBackClickListener(CheckExamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
