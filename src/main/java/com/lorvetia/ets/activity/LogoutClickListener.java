/*
 * Builds and shows the logout confirmation dialog from the shared dialog layout, wiring cancel to
 * LogoutCancelListener and confirm to LogoutConfirmListener; both receive this listener, through
 * which they reach the menu activity.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorvetia.ets.R;

class LogoutClickListener implements View.OnClickListener {

	final MenuActivity activity;

	LogoutClickListener(MenuActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		// 替换提示布局中的数据

		final Dialog dialog = new Dialog(activity, R.style.AlertDialog_style);
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog);
		// Width is four fifths of the screen width stored by MenuActivity, dividing first: 1080
		// gives 216 * 4 = 864 px.
		window.setLayout(activity.screenWidth / 5 * 4,  WindowManager.LayoutParams.WRAP_CONTENT);
		TextView title = (TextView) window.findViewById(R.id.tv_title);
		TextView content = (TextView) window.findViewById(R.id.tv_content);
		Button cancelButton = (Button) window.findViewById(R.id.cancel);
		Button submitButton = (Button) window.findViewById(R.id.submit);
		// 赋值
		title.setText("提示");
		content.setText("确定注销当前帐号?");

		cancelButton.setOnClickListener(new LogoutCancelListener(this, dialog));
		submitButton.setOnClickListener(new LogoutConfirmListener(this, dialog));

		dialog.show();

	}
}
