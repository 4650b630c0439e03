/*
 * Reloads the per-class exam list from page 1 when clicked, resetting the activity's pageIndex and
 * calling loadData in mode 0 with its page size.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CheckExamOfClassesRefreshClickListener implements View.OnClickListener {
	final CheckExamOfClassesActivity activity;

	CheckExamOfClassesRefreshClickListener(CheckExamOfClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex = 1;
		activity.loadData(0, activity.pageIndex, activity.pageSize);
	}
}
