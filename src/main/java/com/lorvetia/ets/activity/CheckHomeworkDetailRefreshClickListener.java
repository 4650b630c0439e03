/*
 * Reloads the homework detail list from page 1 when clicked, resetting pageIndex and calling
 * loadData in mode 0 with the current page size.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CheckHomeworkDetailRefreshClickListener implements View.OnClickListener {
	final CheckHomeworkDetailActivity activity;

	CheckHomeworkDetailRefreshClickListener(CheckHomeworkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageIndex = 1;
		activity.loadData(0, activity.pageIndex, activity.pageSize);
	}
}
