/*
 * Reloads the exam list from page 1 in mode 3, which replaces the list once a non-empty page
 * arrives.
 */
package com.lorvetia.ets.ui;

import android.view.View;

class ExamReloadListener implements View.OnClickListener {

	final CheckExamFragment fragment;

	ExamReloadListener(CheckExamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageNumber = 1;
		fragment.loadData(3, fragment.pageNumber, fragment.pageSize);
	}

}
