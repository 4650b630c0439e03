/*
 * Fetches one page of per-class exam results off the UI thread and merges it into
 * CheckExamOfClassesActivity. The constructor fixes the request Bundle, page, size and load mode.
 * doInBackground calls MissionHttpClient.queryExamClasses and keeps the reply in activity.result.
 * onPostExecute, on the UI thread, ends any pull, then fills dataList and totalCount or shows the
 * error layout.
 */
package com.lorvetia.ets.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.lorvetia.ets.http.MissionHttpClient;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

class CheckExamOfClassesLoadTask extends AsyncTask<Void, Void, AndroidResult> {
	final CheckExamOfClassesActivity activity;
	private final Bundle bundle;
	private final int pageNo;
	private final int pageSize;
	private final int loadMode;

	CheckExamOfClassesLoadTask(CheckExamOfClassesActivity activity, Bundle bundle, int pageNo,
			int pageSize, int loadMode) {
		this.activity = activity;
		this.bundle = bundle;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.loadMode = loadMode;
	}

	@Override
	protected AndroidResult doInBackground(Void... params) {
		MissionHttpClient missionClient = new MissionHttpClient();
		// pageNo + "" sends the number as text, so page 2 becomes "2"; the reply is written to
		// activity.result here, off the UI thread, as well as returned.
		activity.result = missionClient.queryExamClasses(bundle.getString("userid"),
				bundle.getString("token"), bundle.getString("tzqzmk_tzid"),
				bundle.getString("tzqzmk_njid"), bundle.getString("tzqzmk_fblbid"),
				bundle.getString("tzqzmk_fbsj"), pageNo + "", pageSize + "");
		return activity.result;
	}

	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);

		// Both overlays are hidden first, so every outcome below starts from a blank state and
		// only the failure branches turn the error layout back on.
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);
		// The pull that started this load ends whatever the load brings.
		if (loadMode == 1) {
			activity.refreshView.onHeaderRefreshComplete();
		}
		if (loadMode == 2) {
			activity.refreshView.onFooterRefreshComplete();
		}

		if (result != null) {
			if (result.getFlag().equals("success")) {
				activity.classList = result.getAndroidHzTzqzmkList();
				// An empty page is treated like a failure.
				if (activity.classList != null && activity.classList.size() != 0) {
					// totalCount is taken from every page that arrives.
					activity.totalCount = result.getTotalCount();
					// 0: first load, 1: pull-down refresh, 2: load more
					if (loadMode == 0) {
						activity.dataList.clear();
						activity.refreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
					}
					if (loadMode == 1) {
						activity.dataList.clear();
						activity.refreshView.setLastUpdated("上次更新时间:" + TimeUtil.getCurrentTime());
					}
					// Load more appends to the list without clearing it, and the page it asked for
					// becomes the current one.
					if (loadMode == 2) {
						// pageIndex moves only here, after a non-empty load-more succeeds; an
						// empty or failed page leaves it unchanged.
						activity.pageIndex = pageNo;
					}

					for (int i = 0; i < activity.classList.size(); i++) {
						activity.dataList.add(activity.classList.get(i));
					}
					activity.adapter.notifyDataSetChanged();
				} else {
					// Reload is offered here and for a null reply, but hidden when the server
					// returns a flag other than success along with its own message.
					activity.errorLayout.setVisibility(View.VISIBLE);
					activity.errorMessageText.setText("获取数据失败！");
					activity.reloadText.setVisibility(View.VISIBLE);
				}
			} else {
				activity.errorLayout.setVisibility(View.VISIBLE);
				activity.errorMessageText.setText(result.getMsg());
				activity.reloadText.setVisibility(View.GONE);
			}
		} else {
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.errorMessageText.setText("获取数据失败！");
			activity.reloadText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Only mode 0 covers the list with the loading layout; modes 1 and 2 are ended through
		// refreshView in onPostExecute instead.
		if (loadMode == 0) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
