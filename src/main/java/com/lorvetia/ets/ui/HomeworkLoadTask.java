/*
 * Fetches one page of homework off the main thread and merges it into a HomeworkFragment. The
 * reply goes into fragment.result and is also returned. onPostExecute hides the error and loading
 * layouts and ends a pending header or footer pull. It then either shows a message in the error
 * layout or appends the page and notifies the adapter. Modes 0 and 1 stamp the last-update time, 1
 * and 3 clear items before the append, and 2 sets fragment.page to the page just loaded.
 */
package com.lorvetia.ets.ui;

import android.os.AsyncTask;
import android.view.View;

import com.lorvetia.ets.http.QuestionHttpClient;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

class HomeworkLoadTask extends AsyncTask<Void, Void, AndroidResult>{

	final HomeworkFragment fragment;

	private final int page;
	private final int pageSize;
	// 0: initial load, 1: refresh, 2: load more, 3: reload
	private final int mode;
	
	HomeworkLoadTask(HomeworkFragment fragment, int page, int pageSize, int mode) {
		this.fragment = fragment;
		this.page = page;
		this.pageSize = pageSize;
		this.mode = mode;
	}

	@Override
	protected AndroidResult doInBackground(Void... args) {
		QuestionHttpClient queryApi = new QuestionHttpClient();
		fragment.result = queryApi.queryHomework(TokenStore.getUserId(), TokenStore.getUserToken(), "" + page, "" + pageSize);

		return fragment.result;
	}
	
	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);
		
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.loadingLayout.setVisibility(View.GONE);
		// The pull that started this load ends whatever the load brings.
		if (mode == 1) {
			fragment.refreshView.onHeaderRefreshComplete();
		}
		if (mode == 2) {
			fragment.refreshView.onFooterRefreshComplete();
		}

		if (result != null) {
			// A non-success flag shows the reply's message and hides reloadText, and the list
			// keeps its rows.
			if (result.getFlag().equals("success")) {
				fragment.resultList = result.getAndroidHzTzList();
			} else {
				fragment.errorLayout.setVisibility(View.VISIBLE);
				fragment.emptyText.setText(result.getMsg());
				fragment.reloadText.setVisibility(View.GONE);
				return;
			}

			// An empty page returns before totalCount or fragment.page change. For example, a
			// load-more for page 3 that comes back empty leaves page at 2.
			if (fragment.resultList == null || fragment.resultList.size() == 0) {
				fragment.errorLayout.setVisibility(View.VISIBLE);
				fragment.emptyText.setText("暂无已发布作业！");
				fragment.reloadText.setVisibility(View.GONE);
				return;
			}
			
			// The total count is taken from every page that arrives.
			fragment.totalCount = result.getTotalCount();
			if (mode == 0) {
				/**
				 * 设置上次更新时间
				 */
				fragment.refreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
			}

			if (mode == 1) {
				fragment.items.clear();
				/**
				 * 设置上次更新时间
				 */
				fragment.refreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
			}

			// The page load-more asked for becomes the current one.
			if (mode == 2) {
				fragment.page = page;
			}

			if (mode == 3) {
				fragment.items.clear();

			}

			for (int i = 0; i < fragment.resultList.size(); i++) {
				fragment.items.add(fragment.resultList.get(i));
			}

			fragment.adapter.notifyDataSetChanged();
			
		} else {
			// Only a null reply makes reloadText visible.
			fragment.errorLayout.setVisibility(View.VISIBLE);
			fragment.emptyText.setText("获取数据失败！");
			fragment.reloadText.setVisibility(View.VISIBLE);

		}

	}
	
	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		// Only reload shows the loading layout; the initial load in mode 0 does not.
		if(mode == 3){
			fragment.loadingLayout.setVisibility(View.VISIBLE);
		}
		
	}
}
