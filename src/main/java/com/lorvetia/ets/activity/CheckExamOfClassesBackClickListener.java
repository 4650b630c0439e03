/*
 * Finishes the per-class exam activity when its back control is clicked, with no other state
 * change.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CheckExamOfClassesBackClickListener implements View.OnClickListener {
	final CheckExamOfClassesActivity activity;

	CheckExamOfClassesBackClickListener(CheckExamOfClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
