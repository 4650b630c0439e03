/*
 * Shows homework that can be posted as a paged, pull-to-refresh grid. The fragment owns the paging
 * state and the items list. LoadPostHomeworkTask fills that list and advances pageNumber, the
 * adapter shows the same list, and the click and reload listeners in this package read or reset
 * these fields. Pulling down reloads page 1, pulling up asks for the next page while more remain,
 * and tapping the error view reloads from page 1.
 */
package com.lorvetia.ets.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.HomeworkPostAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidResult;
import com.lorvetia.ets.webservice.model.AndroidTkTz;

import java.util.ArrayList;

public class PostHomeworkFragment extends Fragment implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	@ViewInject(R.id.gridview)
	private GridView gridView;

	@ViewInject(R.id.pulltorefreshview)
	PullToRefreshView pullToRefreshView;

	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;

	@ViewInject(R.id.error)
	LinearLayout errorLayout;

	@ViewInject(R.id.tv_emsg)
	TextView emptyMessageView;

	@ViewInject(R.id.tv_reload)
	TextView reloadView;

	/**
	 * Last response, written by the task from its background thread.
	 */
	AndroidResult result;
	ArrayList<AndroidTkTz> fetchedItems;
	/**
	 * Shared with the adapter, so the task's in-place changes show after notifyDataSetChanged.
	 */
	ArrayList<AndroidTkTz> items;
	HomeworkPostAdapter adapter;

	/**
	 * Last page merged into items; the task advances it only after a next page arrives.
	 */
	int pageNumber = 1;
	int pageSize = 20;
	int totalCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_posthomework, container,
				false);
		ViewUtils.inject(this, view);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		items = new ArrayList<AndroidTkTz>();
		adapter = new HomeworkPostAdapter(getActivity(), items);
		gridView.setAdapter(adapter);
		// Each loaded page sets totalCount, which limits paging in onFooterRefresh; until one
		// arrives totalCount is 0 and no further page is requested.
		loadData(0, pageNumber, pageSize);
		bindListeners();
		return view;
	}

	private void bindListeners() {
		gridView.setOnItemClickListener(new PostHomeworkItemClickListener(this));
		errorLayout.setOnClickListener(new PostHomeworkReloadListener(this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// For example, page 2 with 20 per page gives 40; with 41 items in total, page 3 is loaded.
		// The task moves pageNumber on once that page arrives.
		if (pageNumber * pageSize < totalCount) {
			loadData(2, pageNumber + 1, pageSize);
		} else {
			pullToRefreshView.onFooterRefreshComplete();
			UiHelper.showToast(getActivity(), "没有更多信息！");
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reset before the refresh so that a later load-more continues from page 2.
		pageNumber = 1;
		loadData(1, pageNumber, pageSize);
	}

	/**
	 * The parameters shadow the fields of the same name; the task gets these values, not the
	 * fields.
	 */
	void loadData(int mode, int pageNumber, int pageSize) {
		LoadPostHomeworkTask loadTask = new LoadPostHomeworkTask(this,
				pageNumber, pageSize, mode);
		loadTask.execute();
	}
}
