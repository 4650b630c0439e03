/*
 * Closes the given dialog when the view it is attached to is clicked; NoticeItemClickListener
 * attaches it to the dialog's confirm button.
 */
package com.lorvetia.ets.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener{

	private final Dialog dialog;
	final NoticeItemClickListener listener;
	
	DialogDismissListener(NoticeItemClickListener listener, Dialog dialog){
		this.listener = listener;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
