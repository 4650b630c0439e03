/*
 * Fetches one page of exams off the main thread and merges it into a CheckExamFragment's list,
 * views and paging fields. doInBackground stores the reply in fragment.result as well as returning
 * it. onPostExecute then hides the error and loading layouts, ends any pull gesture, and either
 * shows a message or appends the page. The mode decides the extra steps: 0 and 1 stamp the
 * last-update time, 1 and 3 clear the list first, and 2 advances pageNumber.
 */
package com.lorvetia.ets.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lorvetia.ets.http.MissionHttpClient;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

class ExamLoadTask extends AsyncTask<Void, Void, AndroidResult> {

	final CheckExamFragment fragment;

	private final int page;
	private final int pageSize;
	// 0: initial load, 1: refresh, 2: load more, 3: reload
	private final int mode;

	ExamLoadTask(CheckExamFragment fragment, int page, int pageSize, int mode) {
		this.fragment = fragment;
		this.page = page;
		this.pageSize = pageSize;
		this.mode = mode;
	}

	@Override
	protected AndroidResult doInBackground(Void... args) {
		MissionHttpClient queryApi = new MissionHttpClient();
		// page and pageSize are sent to the server as decimal strings, so page 2 goes out as "2".
		fragment.result = queryApi.queryExams(TokenStore.getUserId(), TokenStore.getUserToken(), "" + page, "" + pageSize);

		return fragment.result;
	}

	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);

		fragment.errorLayout.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		// The pull that started this load ends whatever the load brings.
		if (mode == 1) {
			fragment.pullToRefreshView.onHeaderRefreshComplete();
		}
		if (mode == 2) {
			fragment.pullToRefreshView.onFooterRefreshComplete();
		}

		if (result != null) {
			// Any flag other than "success" shows the server's message with the reload view
			// hidden, and the list keeps its rows.
			if (result.getFlag().equals("success")) {
				fragment.fetchedItems = result.getAndroidHzTzmkList();
			} else {
				fragment.errorLayout.setVisibility(View.VISIBLE);
				fragment.emptyMessageView.setText(result.getMsg());
				fragment.reloadView.setVisibility(View.GONE);
				return;
			}

			// An empty page also returns here, before totalCount or pageNumber change, so a
			// load-more that brings nothing leaves the page number where it was.
			if (fragment.fetchedItems == null || fragment.fetchedItems.size() == 0) {
				fragment.errorLayout.setVisibility(View.VISIBLE);
				fragment.emptyMessageView.setText("暂无已发布考试！");
				fragment.reloadView.setVisibility(View.GONE);
				return;
			}
			// The total count is read from every page that arrives.
			fragment.totalCount = result.getTotalCount();
			if (mode == 0) {
				fragment.pullToRefreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
			}

			if (mode == 1) {
				fragment.items.clear();
				fragment.pullToRefreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
			}

			// The page load-more asked for becomes the current one.
			if (mode == 2) {
				fragment.pageNumber = page;

			}

			if (mode == 3) {
				fragment.items.clear();

			}

			for (int i = 0; i < fragment.fetchedItems.size(); i++) {
				fragment.items.add(fragment.fetchedItems.get(i));
			}
			fragment.adapter.notifyDataSetChanged();

		} else {
			// A null result is the only case that makes the reload view visible.
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.emptyMessageView.setText("获取数据失败！");
			fragment.reloadView.setVisibility(View.VISIBLE);

		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Refresh and load-more do not show the loading layout.
		if (mode == 0 || mode == 3) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
		}

	}
}
