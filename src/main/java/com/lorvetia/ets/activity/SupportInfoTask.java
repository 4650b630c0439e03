/*
 * Fetches the support message in the background and shows it in a one-button dialog. onPostExecute
 * first dismisses the progress dialog that onPreExecute stored on the menu activity. A null
 * result, a non-success flag or an empty message each ends in a toast instead.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.http.NoticeApi;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.webservice.model.AndroidResult;

/**
 * 拉取支持信息异步任务
 * 
 */
class SupportInfoTask extends AsyncTask<Void, Void, AndroidResult> {

	final SupportClickListener listener;

	SupportInfoTask(SupportClickListener listener) {
		this.listener = listener;
	}

	@Override
	protected AndroidResult doInBackground(Void... params) {
		return new NoticeApi().getSupportMessage();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);
		// Relies on onPreExecute having stored the dialog in this same activity field.
		listener.activity.progressDialog.dismiss(); // 销毁进度框
		if (result != null) {
			if (result.getFlag().equals("success")) {
				// The message is reformatted with the comma and newline arguments before the null
				// or empty check below, so a result that reformats to empty also gets the failure
				// toast.
				String message = UiHelper.replace(
						result.getSupportMessage(), "，", "\n");
				if (message != null && message.length() != 0) {
					// 弹出支持信息
					final Dialog dialog = new Dialog(listener.activity,
							R.style.AlertDialog_style);
					final Window window = dialog.getWindow();
					window.setContentView(R.layout.dialog_message);
					// 宽度占整个屏幕的4/5
					window.setLayout(listener.activity.screenWidth / 5 * 4,
							WindowManager.LayoutParams.WRAP_CONTENT);
					TextView title = (TextView) window
							.findViewById(R.id.tv_title);
					TextView content = (TextView) window
							.findViewById(R.id.tv_content);
					Button commitButton = (Button) window.findViewById(R.id.commit);
					// 赋值
					title.setText("支持信息");
					content.setText(message);

					// The listener receives this task and the dialog, and tapping it only closes
					// the dialog.
					commitButton
							.setOnClickListener(new SupportDialogDismissListener(
									this, dialog));
					dialog.show();
				} else {
					UiHelper.showToast(listener.activity, "获取支持信息失败");
				}
			} else {
				// A non-success flag shows the server's own msg text.
				UiHelper.showToast(listener.activity, result.getMsg());
			}
		} else {
			UiHelper.showToast(listener.activity, "获取支持信息失败");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.activity.progressDialog = UiHelper.showProgressDialog(
				listener.activity, "加载中...");
	}
}
