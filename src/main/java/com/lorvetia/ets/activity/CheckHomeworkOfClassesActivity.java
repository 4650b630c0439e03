/*
 * Pages through AndroidHzTzqz records 20 at a time, under the title passed in the launching
 * intent. onCreate sets the same layout the AndroidHzTzqzmk list uses, injects the views,
 * registers this activity for header and footer pulls, attaches a HomeworkClassAdapter over an
 * empty dataList and issues the first fetch through loadData. Every fetch runs as a
 * CheckHomeworkLoadTask carrying the extras, page, page size and mode. Item taps, the error panel
 * and the return button each get a listener built with this activity.
 */
package com.lorvetia.ets.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.HomeworkClassAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidHzTzqz;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.ArrayList;

public class CheckHomeworkOfClassesActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	
	@ViewInject(R.id.ib_return) private RelativeLayout returnLayout;
	@ViewInject(R.id.error) LinearLayout errorLayout;
	@ViewInject(R.id.loading) LinearLayout loadingLayout;
	@ViewInject(R.id.tv_emsg) TextView errorMessageText;
	@ViewInject(R.id.tv_reload) TextView reloadText;
	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.pulltorefreshview) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) private ListView listView;
	
	AndroidResult result;
	ArrayList<AndroidHzTzqz> classList;
	ArrayList<AndroidHzTzqz> dataList;
	HomeworkClassAdapter adapter;
	/**
	 * pageIndex counts from 1. With pageSize 20 and totalCount 45, pages 2 and 3 are requested in
	 * turn, and a footer pull at page 3 (3 times 20 is 60, not below 45) shows the toast.
	 */
	int totalCount, pageIndex = 1, pageSize = 20;

	private void bindListeners() {
		listView.setOnItemClickListener(new CheckHomeworkItemClickListener(this));
		errorLayout.setOnClickListener(new CheckHomeworkRefreshListener(this));
		returnLayout.setOnClickListener(new CloseActivityClickListener(this));
	}

	/**
	 * Mode is 0 at creation, 1 on a header pull and 2 on a footer pull. The intent must carry
	 * extras, because the title is read from them first.
	 */
	final void loadData(int loadMode, int pageNo, int pageSize) {
		Bundle extras = getIntent().getExtras();
		titleText.setText(extras.getString("title"));
		new CheckHomeworkLoadTask(this, extras, pageNo, pageSize, loadMode).execute();
	}
	
	@OnClick(R.id.ib_return) public void returnActivity(View view) {
		finish();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Next page only while pageIndex times pageSize, for example 1 times 20, is below
		// totalCount; the task moves pageIndex on once that page arrives.
		if ((pageIndex * pageSize) < totalCount) {
			loadData(2, pageIndex + 1, pageSize);
		} else {
			refreshView.onFooterRefreshComplete();
			UiHelper.showToast(CheckHomeworkOfClassesActivity.this, "没有更多信息！");
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageIndex = 1;
		loadData(1, pageIndex, pageSize);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homeworkofclasses);
		// The injected fields are null until this runs, so it comes before the listener and
		// adapter setup.
		ViewUtils.inject(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		dataList = new ArrayList<AndroidHzTzqz>();
		adapter = new HomeworkClassAdapter(this, dataList);
		listView.setAdapter(adapter);
		loadData(0, pageIndex, pageSize);
		bindListeners();
	}
}
