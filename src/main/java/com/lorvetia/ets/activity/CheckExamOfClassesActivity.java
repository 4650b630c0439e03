/*
 * Lists AndroidHzTzqzmk entries in pages of 20, with pull-to-refresh at top and bottom, under the
 * title passed in the launching intent. onCreate injects the views, registers this activity for
 * both pulls, binds an ExamClassAdapter to an empty dataList and makes the first request. Every
 * request passes through loadData to a CheckExamOfClassesLoadTask, which gets the extras, page
 * number, page size and load mode. Row taps, the error panel and the return button are handled by
 * separate listener objects given this activity, and the list, count and page fields are
 * package-private so classes in this package can reach them.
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
import com.lorvetia.ets.adapter.ExamClassAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidHzTzqzmk;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.ArrayList;

public class CheckExamOfClassesActivity extends BaseActivity implements OnHeaderRefreshListener, OnFooterRefreshListener  {

	@ViewInject(R.id.ib_return) private RelativeLayout returnLayout;
	@ViewInject(R.id.error) LinearLayout errorLayout;
	@ViewInject(R.id.loading) LinearLayout loadingLayout;
	@ViewInject(R.id.tv_emsg) TextView errorMessageText;
	@ViewInject(R.id.tv_reload) TextView reloadText;
	@ViewInject(R.id.tv_title) private TextView titleText;
	@ViewInject(R.id.pulltorefreshview) PullToRefreshView refreshView;
	@ViewInject(R.id.listview) private ListView listView;
	
	AndroidResult result;
	ArrayList<AndroidHzTzqzmk> classList;
	ArrayList<AndroidHzTzqzmk> dataList;
	ExamClassAdapter adapter;
	/**
	 * Pages here hold 20 rows, fewer than the 30 of the detail screens, and numbering starts at
	 * page 1.
	 */
	int totalCount, pageIndex = 1, pageSize = 20;

	private void bindListeners() {
		listView.setOnItemClickListener(new CheckExamOfClassesItemClickListener(this));
		errorLayout.setOnClickListener(new CheckExamOfClassesRefreshClickListener(this));
		returnLayout.setOnClickListener(new CheckExamOfClassesBackClickListener(this));
	}

	/**
	 * Load mode 0 is the first load, 1 a header pull and 2 a footer pull. The extras bundle must
	 * be present, since its title is read before the task starts.
	 */
	final void loadData(int loadMode, int pageNo, int pageSize) {
		Bundle extras = getIntent().getExtras();
		titleText.setText(extras.getString("title"));
		new CheckExamOfClassesLoadTask(this, extras, pageNo, pageSize, loadMode).execute();
	}
	
	@OnClick(R.id.ib_return) public void returnActivity(View view) {
		finish();
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A further page is fetched only if pageIndex times pageSize is below totalCount, for
		// example 2 times 20 is 40, below 45; the task moves pageIndex on once that page arrives.
		if ((pageIndex * pageSize) < totalCount) {
			loadData(2, pageIndex + 1, pageSize);
		} else {
			refreshView.onFooterRefreshComplete();
			UiHelper.showToast(CheckExamOfClassesActivity.this, "没有更多信息！");
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting pageIndex before the call makes the footer check count from the first page
		// again after a refresh.
		pageIndex = 1;
		loadData(1, pageIndex, pageSize);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homeworkofclasses);
		ViewUtils.inject(this);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		dataList = new ArrayList<AndroidHzTzqzmk>();
		adapter = new ExamClassAdapter(this, dataList);
		listView.setAdapter(adapter);
		loadData(0, pageIndex, pageSize);
		bindListeners();
	}
}
