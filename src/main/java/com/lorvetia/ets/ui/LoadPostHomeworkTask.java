/*
 * Fetches one page of homework to post for PostHomeworkFragment and merges it into the fragment's
 * shared list. The mode chosen by the fragment decides whether the loading view shows, which pull
 * indicator ends, whether the list is cleared first and whether pageNumber advances. The request
 * runs off the main thread with the stored user id and token. The result is applied on the main
 * thread, which re-sorts the whole list after each merge.
 */
package com.lorvetia.ets.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lorvetia.ets.http.TaskHttpClient;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.Collections;

class LoadPostHomeworkTask extends
		AsyncTask<Void, Void, AndroidResult> {

	final PostHomeworkFragment fragment;

	private final int pageSize;
	private final int page;
	private final int mode;

	LoadPostHomeworkTask(PostHomeworkFragment fragment, int page, int pageSize, int mode) {
		this.fragment = fragment;
		this.page = page;
		this.pageSize = pageSize;
		this.mode = mode;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only the first load and the error reload show the full loading view; pulls already show
		// their own indicator.
		if (mode == 0 || mode == 3) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected AndroidResult doInBackground(
			Void... params) {
		TaskHttpClient taskHttpClient = new TaskHttpClient();
		// Runs on a background thread; the result is also kept in fragment.result.
		fragment.result = taskHttpClient.queryHomeworkToPost(TokenStore.getUserId(),
				TokenStore.getUserToken(), page + "", pageSize + "");
		return fragment.result;
	}
	
	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);
		// Both views are hidden first, so each branch below starts from the list being visible.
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
			if (result.getFlag().equals("success")) {
				fragment.fetchedItems = result.getAndroidTkTzList();
				if (fragment.fetchedItems != null && fragment.fetchedItems.size() != 0) {
					// totalCount is taken from every page that arrives.
					fragment.totalCount = result.getTotalCount();
					// Mode 0 does not clear the list, since items starts empty when the view is
					// created.
					if (mode == 0) {
						fragment.pullToRefreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
					}
					if (mode == 1) {
						// A refresh replaces the list with page 1 instead of appending to it.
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
					// 排序
					Collections.sort(fragment.items, new TzDateComparator(this));
					fragment.adapter.notifyDataSetChanged();
				} else {
					// An empty page shows the message without the reload link; only a null result,
					// below, offers reload.
					fragment.errorLayout.setVisibility(View.VISIBLE);
					fragment.emptyMessageView.setText("暂无可发布作业！");
					fragment.reloadView.setVisibility(View.GONE);
				}
			} else {
				fragment.errorLayout.setVisibility(View.VISIBLE);
				fragment.emptyMessageView.setText(result.getMsg());
				fragment.reloadView.setVisibility(View.GONE);
			}
		} else {
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.emptyMessageView.setText("获取数据失败！");
			fragment.reloadView.setVisibility(View.VISIBLE);
		}
	}
}
