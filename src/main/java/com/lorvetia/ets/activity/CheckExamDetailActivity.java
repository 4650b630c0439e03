/*
 * Shows a pull-to-refresh list of AndroidYhtzcj rows, 30 per page, under the title passed in the
 * launching intent. onCreate injects the views, registers this activity for both header and footer
 * pulls, binds an ExamDetailAdapter to an empty dataList and makes the first request. Every
 * request goes through loadData, which starts an ExamDetailTask with the extras, page, page size
 * and a load mode. The error panel and return button get listener objects built with this
 * activity, and the list, count and page fields are package-private so classes in this package can
 * reach them.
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
import com.lorvetia.ets.adapter.ExamDetailAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidResult;
import com.lorvetia.ets.webservice.model.AndroidYhtzcj;

import java.util.ArrayList;

public class CheckExamDetailActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener {

	@ViewInject(R.id.ib_return) private RelativeLayout returnLayout;
	@ViewInject(R.id.error) LinearLayout errorLayout;
	@ViewInject(R.id.loading) LinearLayout loadingLayout;
	@ViewInject(R.id.tv_emsg) TextView errorMessageText;
	@ViewInject(R.id.tv_reload) TextView reloadText;
	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.pulltorefreshview) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) private ListView listView;

	AndroidResult result;
	ArrayList<AndroidYhtzcj> examList;
	ArrayList<AndroidYhtzcj> dataList;
	ExamDetailAdapter adapter;
	/**
	 * pageIndex counts from 1 and pageSize fixes the rows per request; totalCount starts at 0, so
	 * until something sets it every footer pull takes the no-more branch.
	 */
	int totalCount, pageIndex = 1, pageSize = 30;

	private void bindListeners() {
		errorLayout.setOnClickListener(new CheckExamDetailRefreshClickListener(this));
		returnLayout.setOnClickListener(new CheckExamDetailBackClickListener(this));
	}

	/**
	 * Expects the launching intent to carry an extras bundle, and the title is set again on every
	 * load. loadMode is 0 from onCreate, 1 from a header pull and 2 from a footer pull.
	 */
	final void loadData(int loadMode, int pageNo, int pageSize) {
		Bundle extras = getIntent().getExtras();
		titleText.setText(extras.getString("title"));
		new ExamDetailTask(this, extras, pageNo, pageSize, loadMode).execute();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// More pages exist only while the rows already requested are fewer than totalCount, for
		// example page 2 of size 30 covers 60 of 75; the task moves pageIndex on once that page
		// arrives.
		if ((pageIndex * pageSize) < totalCount) {
			loadData(2, pageIndex + 1, pageSize);
		} else {
			refreshView.onFooterRefreshComplete();
			UiHelper.showToast(CheckExamDetailActivity.this, "没有更多信息！");
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull always restarts from the first page.
		pageIndex = 1;
		loadData(1, pageIndex, pageSize);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examdetail);
		// Injection must come before any use of the annotated fields, which stay null until it
		// runs.
		ViewUtils.inject(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		dataList = new ArrayList<AndroidYhtzcj>();
		adapter = new ExamDetailAdapter(this, dataList);
		listView.setAdapter(adapter);
		loadData(0, pageIndex, pageSize);
		bindListeners();
	}

}
