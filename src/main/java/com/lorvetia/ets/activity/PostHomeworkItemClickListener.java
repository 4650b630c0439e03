/*
 * Asks before posting homework to a tapped class. Each row tap builds a confirmation dialog that
 * names the homework from the activity's title view. Cancel is wired to
 * PostHomeworkCancelClickListener, and submit to PostHomeworkSubmitClickListener with the tapped
 * position.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lorvetia.ets.R;

class PostHomeworkItemClickListener implements AdapterView.OnItemClickListener {
	final PostHomeworkOfClassesActivity activity;

	PostHomeworkItemClickListener(PostHomeworkOfClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Dialog dialog = new Dialog(activity, R.style.AlertDialog_style);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog);
		// The width is four fifths of the screen width, with the integer division first: 720 / 5 *
		// 4 = 576.
		window.setLayout(activity.screenWidth / 5 * 4, LayoutParams.WRAP_CONTENT);

		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
		Button btn_cancel = (Button) window.findViewById(R.id.cancel);
		Button btn_submit = (Button) window.findViewById(R.id.submit);

		tv_title.setText("发布作业");
		tv_content.setText("确定把" + activity.titleView.getText() + "发布到该班级?");

		btn_cancel.setOnClickListener(new PostHomeworkCancelClickListener(this, dialog));
		// The row position is passed on so the submit handler can later read the matching
		// classList entry.
		btn_submit.setOnClickListener(new PostHomeworkSubmitClickListener(this, dialog, position));
		dialog.show();
	}
}
