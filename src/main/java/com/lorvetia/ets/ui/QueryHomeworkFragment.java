/*
 * Owns the paging fields and the item list that LoadQueryHomeworkTask reads and updates, and the
 * adapter shows the same list. On creation it builds the list and adapter, starts the first load
 * and wires the pull listeners. Pulling down reloads page 1, pulling up asks for the next page
 * while totalCount says more remain, and tapping the error view starts a reload. Items have no
 * click listener here; only the error view has one.
 */
package com.lorvetia.ets.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.QueryHomeworkAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidResult;
import com.lorvetia.ets.webservice.model.AndroidYhtzcj;

import java.util.ArrayList;

/**
 * Paged list of the user's results, 30 per page. Modes match LoadQueryHomeworkTask: 0 first load, 1 refresh,
 * 2 next page, 3 reload.
 */
public class QueryHomeworkFragment extends Fragment implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	@ViewInject(R.id.lv_timeline)
	private ListView listView;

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
	 * Last response, set by the task on its background thread.
	 */
	AndroidResult result;
	ArrayList<AndroidYhtzcj> fetchedItems;
	/**
	 * Same instance as the adapter's data, so the task's changes appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<AndroidYhtzcj> items;
	QueryHomeworkAdapter adapter;

	/**
	 * Last page merged into items; the task sets it when a next page arrives.
	 */
	int pageNumber = 1;
	int pageSize = 30;
	int totalCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_quary_homework,
				container, false);
		ViewUtils.inject(this, view);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		items = new ArrayList<AndroidYhtzcj>();
		adapter = new QueryHomeworkAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// Each loaded page sets totalCount for the paging check.
		loadData(0, pageNumber, pageSize);
		bindListeners();
		return view;
	}

	private void bindListeners() {
		errorLayout.setOnClickListener(new QueryHomeworkReloadListener(this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// For example, page 1 with 30 per page loads page 2 only when more than 30 items exist.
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
		// Back to page 1, so paging after a refresh restarts from there.
		pageNumber = 1;
		loadData(1, pageNumber, pageSize);
	}

	/**
	 * Its parameters shadow the fields; callers pass the page to fetch.
	 */
	void loadData(int mode, int pageNumber, int pageSize) {
		LoadQueryHomeworkTask loadTask = new LoadQueryHomeworkTask(this, pageNumber, pageSize, mode);
		loadTask.execute();
	}
}
