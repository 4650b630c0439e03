/*
 * Loads one page of exam results for the detail screen in the background and merges it into the
 * activity's list. loadMode picks the behaviour: 0 is the first load with a full loading screen, 1
 * is a pull-down refresh that replaces the list, and 2 is a pull-up that appends and advances the
 * page index. The query parameters come from the Bundle under fixed keys, and the result is
 * written straight into the activity's fields.
 */
package com.lorvetia.ets.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.lorvetia.ets.http.MissionHttpClient;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

/**
 * 考试结果详情异步任务 数据上拉下拉刷新
 */
class ExamDetailTask extends AsyncTask<Void, Void, AndroidResult> {

	final CheckExamDetailActivity activity;
	private final Bundle params;
	private final int pageNo;
	private final int pageSize;
	private final int loadMode;

	ExamDetailTask(CheckExamDetailActivity activity, Bundle params,
			int pageNo, int pageSize, int loadMode) {
		this.activity = activity;
		this.params = params;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.loadMode = loadMode;

	}

	@Override
	protected AndroidResult doInBackground(Void... args) {
		MissionHttpClient missionHttpClient = new MissionHttpClient();

		// The result is also stored on activity.result from the background thread before
		// onPostExecute receives it, and page number and size are sent as strings.
		activity.result = missionHttpClient.queryExamResults(
				params.getString("userid"),params.getString("token"),
				params.getString("tzqzmk_tzid"),params.getString("tzqzmk_njid"),
				params.getString("tzqzmk_fblbid"), params.getString("tzqzmk_fbsj"),
				params.getString("tzqzmk_qzid"), pageNo + "", pageSize + "");

		return activity.result;
	}

	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);
		// Both overlays are hidden first so each outcome starts from a clear screen.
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
				activity.examList = result.getAndroidYhtzcjList();
				// 判断集合是否为空
				if (activity.examList == null || activity.examList.size() == 0) {
					// An empty page is shown as an error with reload, even on a load-more pull;
					// dataList is left as it was and pageIndex is not advanced.
					activity.errorLayout.setVisibility(View.VISIBLE);
					activity.errorMessageText.setText("获取数据失败！");
					activity.reloadText.setVisibility(View.VISIBLE);
					return;
				}
				// totalCount is taken from every page that arrives.
				activity.totalCount = result.getTotalCount();
				// mode为0时为首次加载数据
				if (loadMode == 0) {
					activity.dataList.clear();
					// 刷新成功更新最后更新时间
					activity.refreshView.setLastUpdated("上次更新时间:"
							+ TimeUtil.getCurrentTime());
				}
				// mode为1时为下拉刷新任务数据
				if (loadMode == 1) {
					activity.dataList.clear();
					// 刷新成功更新最后更新时间
					activity.refreshView.setLastUpdated("上次更新时间:"
							+ TimeUtil.getCurrentTime());
				}
				// mode为2时为上拉加载更多
				// The page it asked for becomes the current one.
				if (loadMode == 2) {
					activity.pageIndex = pageNo;
				}
				// 将返回的任务数据集合添加到原集合中
				for (int i = 0; i < activity.examList.size(); i++) {
					// Modes 0 and 1 cleared the list above, so these rows replace it, while mode 2
					// appends them after the earlier pages.
					activity.dataList.add(activity.examList.get(i));
				}
				activity.adapter.notifyDataSetChanged();
			} else {
				// A non-success flag shows the server's message without the reload link.
				activity.errorLayout.setVisibility(View.VISIBLE);
				activity.errorMessageText.setText(result.getMsg());
				activity.reloadText.setVisibility(View.GONE);
			}
		} else {
			// A null result shows the generic failure text together with the reload link.
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.errorMessageText.setText("获取数据失败！");
			activity.reloadText.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// 首次加载时才显示加载中的界面
		if (loadMode == 0) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}

	}
}
