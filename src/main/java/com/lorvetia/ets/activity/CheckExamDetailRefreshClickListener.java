/*
 * Restarts the exam detail list from page 1 when clicked: it resets the activity's pageIndex, then
 * calls loadData in mode 0 with the current page size.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CheckExamDetailRefreshClickListener implements View.OnClickListener {
	final CheckExamDetailActivity activity;

	CheckExamDetailRefreshClickListener(CheckExamDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex = 1;
		activity.loadData(0, activity.pageIndex, activity.pageSize);
	}
}
