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
import com.lorvetia.ets.adapter.CheckExamAdapter;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.view.OnFooterRefreshListener;
import com.lorvetia.ets.view.OnHeaderRefreshListener;
import com.lorvetia.ets.view.PullToRefreshView;
import com.lorvetia.ets.webservice.model.AndroidHzTzmk;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.ArrayList;

/**
 * Paged list of exams. Mode 0 is the first load, 1 a pull refresh, 2 loading the next page, 3 a
 * reload after an error; ExamLoadTask acts on these values.
 */
public class CheckExamFragment extends Fragment implements
		OnHeaderRefreshListener, OnFooterRefreshListener {

	@ViewInject(R.id.listview)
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

	AndroidResult result;
	ArrayList<AndroidHzTzmk> fetchedItems;
	ArrayList<AndroidHzTzmk> items;
	CheckExamAdapter adapter;

	int pageNumber = 1;
	int pageSize = 20;
	int totalCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_checkexam, container,
				false);
		ViewUtils.inject(this, view);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		items = new ArrayList<AndroidHzTzmk>();
		adapter = new CheckExamAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		// Each loaded page records totalCount, which onFooterRefresh needs to decide whether more
		// pages exist.
		loadData(0, pageNumber, pageSize);
		bindListeners();
		return view;
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new ExamItemClickListener(this));
		errorLayout.setOnClickListener(new ExamReloadListener(this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		// For example, with page 1 and 20 per page, 20 < 45 loads page 2; at page 3, 60 is not
		// below 45, so it stops. The task moves pageNumber on once that page arrives.
		if (pageNumber * pageSize < totalCount) {
			loadData(2, pageNumber + 1, pageSize);
		} else {
			pullToRefreshView.onFooterRefreshComplete();
			UiHelper.showToast(getActivity(), "没有更多信息！");
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A refresh restarts from page 1; the task clears the list before adding results.
		pageNumber = 1;
		loadData(1, pageNumber, pageSize);
	}

	void loadData(int mode, int pageNumber, int pageSize) {
		ExamLoadTask loadTask = new ExamLoadTask(this, pageNumber, pageSize, mode);
		loadTask.execute();
	}
}
