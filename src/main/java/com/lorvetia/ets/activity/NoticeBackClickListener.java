/*
 * Finishes the notice activity when its back control is clicked, closing the notice screen.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class NoticeBackClickListener implements View.OnClickListener {
	final NoticeActivity noticeActivity;

	NoticeBackClickListener(NoticeActivity activity) {
		noticeActivity = activity;
	}

	@Override
	public void onClick(View v) {
		noticeActivity.finish();
	}
}
