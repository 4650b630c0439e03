/*
 * Reloads the homework list from page 1 in mode 3, which replaces the list once a non-empty page
 * arrives.
 */
package com.lorvetia.ets.ui;

import android.view.View;

class HomeworkReloadListener implements View.OnClickListener{

	final HomeworkFragment fragment;
	
	HomeworkReloadListener(HomeworkFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.page = 1;
		fragment.loadHomework(3, fragment.page, fragment.pageSize);
	}

}
