/*
 * OK button of the support-message dialog built by SupportInfoTask; a tap only dismisses that
 * dialog.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 支持提示对话框消失事件监听器
 * 
 */
class SupportDialogDismissListener implements View.OnClickListener {

	final SupportInfoTask task;
	private final Dialog dialog;

	SupportDialogDismissListener(SupportInfoTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;

	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
