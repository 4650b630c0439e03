/*
 * Loads one page of homework results for CheckHomeworkDetailActivity off the UI thread and merges
 * it into the activity's dataList. Mode 0 (first load) shows the loading layout in onPreExecute.
 * doInBackground sends the userid, token and three tzqz_ ids from the Bundle to
 * QuestionHttpClient.queryHomeworkResults and keeps the reply in activity.result. onPostExecute
 * ends any pull, then either fills the list or shows the error layout.
 */
package com.lorvetia.ets.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.lorvetia.ets.http.QuestionHttpClient;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

class CheckHomeworkDetailLoadTask extends AsyncTask<Void, Void, AndroidResult> {
	final CheckHomeworkDetailActivity activity;
	private final Bundle bundle;
	private final int pageNo;
	private final int pageSize;
	private final int loadMode;

	CheckHomeworkDetailLoadTask(CheckHomeworkDetailActivity activity, Bundle bundle, int pageNo,
			int pageSize, int loadMode) {
		this.activity = activity;
		this.bundle = bundle;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.loadMode = loadMode;
	}

	@Override
	protected AndroidResult doInBackground(Void... params) {
		QuestionHttpClient questionClient = new QuestionHttpClient();
		// pageNo and pageSize go out as decimal strings; for example, page 3 of 20 becomes "3" and
		// "20".
		activity.result = questionClient.queryHomeworkResults(bundle.getString("userid"),
				bundle.getString("token"), bundle.getString("tzqz_tzid"),
				bundle.getString("tzqz_fblbid"), bundle.getString("tzqz_qzid"), pageNo + "",
				pageSize + "");
		return activity.result;
	}

	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);

		// Clearing both overlays up front means each branch below only has to show the error
		// layout when it fails.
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
				// A reply flagged success but with a null or empty list falls to the failure
				// branch and leaves dataList as it was.
				activity.homeworkList = result.getAndroidYhtzcjList();

				if (activity.homeworkList != null && activity.homeworkList.size() != 0) {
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
					// Load more appends without clearing, and the page it asked for becomes the
					// current one.
					if (loadMode == 2) {
						activity.pageIndex = pageNo;
					}

					for (int i = 0; i < activity.homeworkList.size(); i++) {
						activity.dataList.add(activity.homeworkList.get(i));
					}
					activity.adapter.notifyDataSetChanged();
				} else {
					// The reload link appears for empty pages and null replies; a server-side
					// refusal hides it and shows the server's message instead.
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
		// Only first loads get the full-screen loading layout; pull refresh and load more are
		// closed through refreshView after the reply.
		if (loadMode == 0) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
	}
}
