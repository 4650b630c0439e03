/*
 * Asks for confirmation before exiting. Each click builds a fresh dialog from R.layout.dialog and
 * fills its title and question. It then wires cancel to ExitCancelClickListener and submit to
 * ExitConfirmListener, and shows the dialog.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorvetia.ets.R;

class ExitConfirmClickListener implements View.OnClickListener {
	final MenuActivity menuActivity;

	ExitConfirmClickListener(MenuActivity activity) {
		menuActivity = activity;
	}

	@Override
	@SuppressLint("InflateParams")
	public void onClick(View v) {
		Dialog dialog = new Dialog(menuActivity, R.style.AlertDialog_style);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog);
		// The width is four fifths of the screen, and the integer division runs first, so a
		// 1080-pixel screen gives 1080 / 5 * 4 = 864.
		window.setLayout(menuActivity.screenWidth / 5 * 4, LayoutParams.WRAP_CONTENT);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		Button btn_cancel = (Button) window.findViewById(R.id.cancel);
		Button btn_submit = (Button) window.findViewById(R.id.submit);

		tv_title.setText("提示");
		tv_content.setText("确定退出程序?");

		btn_cancel.setOnClickListener(new ExitCancelClickListener(this, dialog));
		btn_submit.setOnClickListener(new ExitConfirmListener(this,  dialog));
		
		dialog.show();
	}
}
