/*
 * Handles a tap on the error view by resetting to page 1 and reloading the results list in mode 3.
 */
package com.lorvetia.ets.ui;

import android.view.View;

class QueryHomeworkReloadListener implements View.OnClickListener {

	final QueryHomeworkFragment fragment;

	QueryHomeworkReloadListener(QueryHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageNumber = 1;
		fragment.loadData(3, fragment.pageNumber, fragment.pageSize);
	}
}
