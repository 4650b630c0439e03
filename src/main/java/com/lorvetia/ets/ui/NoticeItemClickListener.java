/*
 * Handles a tap on a home notice. An entry with no URL opens a dialog holding its name and text,
 * and an entry with a URL opens NoticeActivity with that title and URL. It reaches the
 * HomeFragment through loadTask.fragment for the activity and the screen width.
 */
package com.lorvetia.ets.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.activity.NoticeActivity;
import com.lorvetia.ets.webservice.model.xtgg;

import java.util.ArrayList;

class NoticeItemClickListener implements AdapterView.OnItemClickListener{

	/**
	 * The same list given to the notice adapter, so a tapped position selects the matching entry.
	 */
	private final ArrayList<xtgg> notices;
	final NoticeLoadTask loadTask;
	
	NoticeItemClickListener(NoticeLoadTask loadTask, ArrayList<xtgg> notices){
		this.loadTask = loadTask;
		this.notices = notices;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, 
			View view, int position,long id) {
		// A null URL and an empty URL both count as a plain-text notice.
		if (notices.get(position).getXtgg_url() == null
				|| notices.get(position).getXtgg_url().equals("")) {
			final Dialog dialog = new Dialog(loadTask.fragment.getActivity(), R.style.AlertDialog_style);
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_message); // 为确认框设置内容
			// Width is four fifths of the screen, with the integer division done first, so 1080
			// gives 216 * 4 = 864.
			window.setLayout(loadTask.fragment.screenWidth / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
			final TextView title = (TextView) window.findViewById(R.id.tv_title); // 获得对话框上显示内容的对象
			
			final TextView content = (TextView) window.findViewById(R.id.tv_content);

			Button commit = (Button) window.findViewById(R.id.commit);

			title.setText(notices.get(position).getXtgg_mc());
			content.setText(notices.get(position).getXtgg_nr());

			// The confirm button closes the dialog.
			commit.setOnClickListener(new DialogDismissListener(this, dialog));

			dialog.show();
		}
		// 如果是网址类新闻则打开详情
		else {
			Intent intent = new Intent(loadTask.fragment.getActivity(), NoticeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", notices.get(position).getXtgg_mc());
			bundle.putString("url", notices.get(position).getXtgg_url());
			intent.putExtras(bundle);
			loadTask.fragment.getActivity().startActivity(intent);
			loadTask.fragment.getActivity().overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
		}
	}
	
}
