/*
 * Shows a paged, pull-to-refresh list of homework entries and opens the class detail for a tapped
 * entry. It shares page, pageSize, totalCount, items, result, resultList, the adapter and its
 * views with HomeworkLoadTask and its listeners, which read and write them directly. Each load
 * starts a HomeworkLoadTask with a mode: 0 on creation, 1 from the header gesture, 2 from the
 * footer gesture and 3 from tapping the error layout.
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
import com.lorvetia.ets.adapter.HomeworkAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidHzTz;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.ArrayList;

/**
 * 作业模块
 * 
 */
public class HomeworkFragment extends Fragment implements OnHeaderRefreshListener, OnFooterRefreshListener {
	/**
	 * Last page merged into items; load-more advances it only after a non-empty page arrives.
	 */
	int page = 1;
	int pageSize = 20;

	@ViewInject(R.id.pulltorefreshview)
	PullToRefreshView refreshView;

	@ViewInject(R.id.listview)
	private ListView listView;

	@ViewInject(R.id.error)
	LinearLayout errorLayout;

	@ViewInject(R.id.loading)
	LinearLayout loadingLayout;

	@ViewInject(R.id.tv_emsg)
	TextView emptyText;

	@ViewInject(R.id.tv_reload)
	TextView reloadText;

	/**
	 * Server total from the latest non-empty page. It stays 0 until one arrives, so a load-more
	 * before that only reports that there is nothing more.
	 */
	int totalCount;
	ArrayList<AndroidHzTz> items;
	AndroidResult result;
	ArrayList<AndroidHzTz> resultList;
	HomeworkAdapter adapter;

	private void initListeners() {

		listView.setOnItemClickListener(new HomeworkItemClickListener(this));
		errorLayout.setOnClickListener(new HomeworkReloadListener(this));
	}

	void loadHomework(int mode, int page, int pageSize) {
		new HomeworkLoadTask(this, page, pageSize, mode).execute();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_checkhomework, container, false);
		ViewUtils.inject(this, view);

		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

		// items is created before the adapter that wraps it, and the task appends to this same
		// list and then notifies the adapter.
		items = new ArrayList<AndroidHzTz>();
		adapter = new HomeworkAdapter(getActivity(), items);
		listView.setAdapter(adapter);

		loadHomework(0, page, pageSize);
		initListeners();
		return view;
	}

	/**
	 * The footer gesture loads more. With 20 per page and totalCount 45, pages 2 and 3 load,
	 * and after page 3 (60 ≥ 45) no more pages are requested; the task moves page on once a
	 * page arrives.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		if (page * pageSize < totalCount) {
			loadHomework(2, page + 1, pageSize);

		} else {
			refreshView.onFooterRefreshComplete();
			UiHelper.showToast(getActivity(), "没有更多信息！");
		}

	}

	/**
	 * The header gesture does a refresh from page 1, which clears the list once data arrives.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		page = 1;
		loadHomework(1, page, pageSize);
	}

}
