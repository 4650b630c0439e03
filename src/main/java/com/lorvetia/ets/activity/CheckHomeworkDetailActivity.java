/*
 * Displays AndroidYhtzcj rows, thirty per page, under a title taken from the launching intent.
 * onCreate builds and injects the view, hooks this activity to the pull-to-refresh view's header
 * and footer events, and asks for page 1. loadData is the single entry for every fetch and hands
 * the extras, page, size and mode to a CheckHomeworkDetailLoadTask. Reloading on error and going
 * back are delegated to listener objects built with this activity.
 */
package com.lorvetia.ets.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.HomeworkDetailAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidResult;
import com.lorvetia.ets.webservice.model.AndroidYhtzcj;

import java.util.ArrayList;

public class CheckHomeworkDetailActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {
	
	@ViewInject(R.id.ib_return) private RelativeLayout returnLayout;
	@ViewInject(R.id.error) LinearLayout errorLayout;
	@ViewInject(R.id.loading) LinearLayout loadingLayout;
	@ViewInject(R.id.tv_emsg) TextView errorMessageText;
	@ViewInject(R.id.tv_reload) TextView reloadText;
	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.pulltorefreshview) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) private ListView listView;

	AndroidResult result;
	ArrayList<AndroidYhtzcj> homeworkList;
	ArrayList<AndroidYhtzcj> dataList;
	HomeworkDetailAdapter adapter;
	/**
	 * totalCount defaults to 0, so a footer pull made before it is set shows the no-more toast
	 * instead of requesting page 2.
	 */
	int totalCount, pageIndex = 1, pageSize = 30;

	private void bindListeners() {
		errorLayout.setOnClickListener(new CheckHomeworkDetailRefreshClickListener(this));
		returnLayout.setOnClickListener(new CheckHomeworkDetailBackClickListener(this));
	}
	
	/**
	 * Called with mode 0 at creation, 1 on a header pull and 2 on a footer pull. getExtras must
	 * not return null here.
	 */
	final void loadData(int loadMode, int pageNo, int pageSize) {
		Bundle extras = getIntent().getExtras();
		titleText.setText(extras.getString("title"));
		new CheckHomeworkDetailLoadTask(this, extras, pageNo, pageSize, loadMode).execute();
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Another page is loaded only while the pages already covered, for example 3 times 30 is
		// 90, stay below totalCount; the task moves pageIndex on once that page arrives.
		if ((pageIndex * pageSize) < totalCount) {
			loadData(2, pageIndex + 1, pageSize);
		} else {
			refreshView.onFooterRefreshComplete();
			UiHelper.showToast(CheckHomeworkDetailActivity.this, "没有更多信息！");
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
		setContentView(R.layout.activity_homeworkdetail);
		ViewUtils.inject(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		// The list must exist before the adapter is built around it and before the first load is
		// requested.
		dataList = new ArrayList<AndroidYhtzcj>();
		adapter = new HomeworkDetailAdapter(this, dataList);
		listView.setAdapter(adapter);
		loadData(0, pageIndex, pageSize);
		bindListeners();
	}
}
