/*
 * Closes the screen for posting homework to classes by finishing PostHomeworkOfClassesActivity on
 * a back click.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class PostHomeworkBackClickListener implements View.OnClickListener {
	final PostHomeworkOfClassesActivity activity;

	PostHomeworkBackClickListener(PostHomeworkOfClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
