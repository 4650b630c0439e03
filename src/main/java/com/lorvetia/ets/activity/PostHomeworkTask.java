/*
 * Posts the homework to one class on a background thread and reports the outcome. onPreExecute
 * stores a progress dialog on the activity. doInBackground sends userid, token, tzid and the class
 * id at the saved position through TaskHttpClient.postHomework. onPostExecute dismisses that
 * dialog before showing a toast or the server's message.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.http.TaskHttpClient;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.webservice.model.AndroidResult;

class PostHomeworkTask extends AsyncTask<Void, Void, AndroidResult> {
	final PostHomeworkSubmitClickListener listener;
	private final int position;

	PostHomeworkTask(PostHomeworkSubmitClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	protected AndroidResult doInBackground(Void... params) {
		TaskHttpClient taskClient = new TaskHttpClient();
		// classList is read here, off the UI thread, at the position captured when the row was
		// tapped.
		return taskClient
				.postHomework(listener.parent.activity.extras.getString("userid"),
						listener.parent.activity.extras.getString("token"),
						listener.parent.activity.extras.getString("tzid"),
						listener.parent.activity.classList.get(position).getQzid());
	}

	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);

		// The progress dialog set in onPreExecute is dismissed first, so it closes on success,
		// rejection and null reply alike.
		listener.parent.activity.progressDialog.dismiss();

		if (result != null) {
			if (result.getFlag().equals("success")) {
				UiHelper.showToast(listener.parent.activity, "发布成功！");
			} else {
				// A reply whose flag is not success shows getMsg() in a one-button dialog four
				// fifths of the screen wide.
				Dialog dialog = new Dialog(listener.parent.activity, R.style.AlertDialog_style);
				Window window = dialog.getWindow();
				window.setContentView(R.layout.dialog_message);
				window.setLayout(listener.parent.activity.screenWidth / 5 * 4, LayoutParams.WRAP_CONTENT);

				TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
				TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
				Button btn_commit = (Button) window.findViewById(R.id.commit);

				tv_title.setText("提示");
				tv_content.setText(result.getMsg());

				btn_commit.setOnClickListener(new PostHomeworkMessageDismissListener(this, dialog));

				dialog.show();
			}
		} else {
			UiHelper.showToast(listener.parent.activity, "发布失败！");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.parent.activity.progressDialog = UiHelper.showProgressDialog(listener.parent.activity, "发布中...");
	}
}
