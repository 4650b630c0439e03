/*
 * Runs one paged results request for QueryHomeworkFragment and merges the page into the fragment's
 * items list, which the adapter displays. The fragment picks the mode, and this task turns it into
 * visible state: the loading view, which pull indicator ends, whether the list is cleared and
 * whether pageNumber moves on. Network work happens in doInBackground; the list changes only in
 * onPostExecute on the main thread.
 */
package com.lorvetia.ets.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lorvetia.ets.http.QuestionHttpClient;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

/**
 * Loads one page of the user's results for QueryHomeworkFragment; unlike the homework task, it
 * keeps server order with no sort.
 */
class LoadQueryHomeworkTask extends
		AsyncTask<Void, Void, AndroidResult> {

	final QueryHomeworkFragment fragment;

	private final int pageSize;
	private final int page;
	private final int mode;

	LoadQueryHomeworkTask(QueryHomeworkFragment fragment, int page, int pageSize, int mode) {
		this.fragment = fragment;
		this.page = page;
		this.pageSize = pageSize;
		this.mode = mode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only the error reload shows the loading view; the first load, mode 0, does not, unlike
		// the homework-posting task.
		if (mode == 3) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected AndroidResult doInBackground(
			Void... params) {
		QuestionHttpClient questionHttpClient = new QuestionHttpClient();
		// Page number and size are sent as strings; the result is also stored on the fragment.
		fragment.result = questionHttpClient.queryMyResults(TokenStore.getUserId(),
				TokenStore.getUserToken(), page + "", pageSize + "");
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
			// Any flag other than success falls through to showing the server's own message
			// without the reload link.
			if (result.getFlag().equals("success")) {
				fragment.fetchedItems = result.getAndroidYhtzcjList();
				if (fragment.fetchedItems != null && fragment.fetchedItems.size() != 0) {
					// totalCount is taken from every page that arrives.
					fragment.totalCount = result.getTotalCount();
					if (mode == 0) {
						fragment.pullToRefreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
					}
					if (mode == 1) {
						// A refresh clears the list before appending, so page 1 replaces what was
						// shown.
						fragment.items.clear();
						fragment.pullToRefreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
					}
					// The page load-more asked for becomes the current one.
					if (mode == 2) {
						fragment.pageNumber = page;
					}
					if (mode == 3) {
						// A reload also starts from an empty list, matching the pageNumber of 1
						// set by the reload listener.
						fragment.items.clear();
					}

					for (int i = 0; i < fragment.fetchedItems.size(); i++) {
						fragment.items.add(fragment.fetchedItems.get(i));
					}
					fragment.adapter.notifyDataSetChanged();
				} else {
					fragment.errorLayout.setVisibility(View.VISIBLE);
					fragment.emptyMessageView.setText("您还没有学习轨迹，赶紧去练习一下吧！");
					fragment.reloadView.setVisibility(View.GONE);
				}
			} else {
				fragment.errorLayout.setVisibility(View.VISIBLE);
				fragment.emptyMessageView.setText(result.getMsg());
				fragment.reloadView.setVisibility(View.GONE);
			}
		} else {
			// Only a null result shows the reload link.
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.emptyMessageView.setText("获取数据失败！");
			fragment.reloadView.setVisibility(View.VISIBLE);
		}
	}

}
