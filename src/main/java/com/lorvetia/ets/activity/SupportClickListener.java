/*
 * Support button handler on the menu screen: each tap starts a new SupportInfoTask, which reaches
 * the activity through this listener.
 */
package com.lorvetia.ets.activity;

import android.view.View;

/**
 * 支持动作事件监听器
 * 
 */
class SupportClickListener implements View.OnClickListener {

	final MenuActivity activity;

	SupportClickListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SupportInfoTask infoTask = new SupportInfoTask(this);
		infoTask.execute();
	}
}
