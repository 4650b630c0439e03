/*
 * Retries fetching the postable classes by calling the activity's loadData when the reload link is
 * clicked.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class PostHomeworkReloadClickListener implements View.OnClickListener {
	final PostHomeworkOfClassesActivity activity;

	PostHomeworkReloadClickListener(PostHomeworkOfClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
}
