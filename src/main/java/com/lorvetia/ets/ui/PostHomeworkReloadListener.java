/*
 * Handles a tap on the error view by reloading the homework grid from page 1 in mode 3, which
 * clears the list.
 */
package com.lorvetia.ets.ui;

import android.view.View;

class PostHomeworkReloadListener implements View.OnClickListener {

	final PostHomeworkFragment fragment;

	PostHomeworkReloadListener(PostHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageNumber = 1;
		fragment.loadData(3, fragment.pageNumber, fragment.pageSize);
	}
}
