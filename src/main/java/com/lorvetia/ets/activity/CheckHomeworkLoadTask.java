/*
 * Loads one page of homework class records in the background and merges it into the owning
 * activity's list. The background step passes the user id, token, the two tzqz ids and the page
 * numbers to QuestionHttpClient, and keeps the result in activity.result. On the UI thread,
 * showResult hides the loading and error layouts, ends any pull gesture, then either shows an
 * error or appends the rows and notifies the adapter. loadMode chooses the behaviour: 0 shows the
 * loading layout first and clears the list, 1 clears the list, 2 appends and records the page as
 * pageIndex.
 */
package com.lorvetia.ets.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.lorvetia.ets.http.QuestionHttpClient;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.AndroidResult;

/**
 * 数据加载
 */
class CheckHomeworkLoadTask extends AsyncTask<Void, Void, AndroidResult> {

    /**
     * 消息参数
     */
    private final Bundle extras;

    /**
     * Page number of this request; the refresh listener starts counting from 1.
     */
    private final int page;

    private final int pageSize;

    /**
     * 0=初始，1=刷新，2=加载
     */
    private final int loadMode;

    final CheckHomeworkOfClassesActivity activity;

    CheckHomeworkLoadTask(
            final CheckHomeworkOfClassesActivity activity,
            final Bundle extras,
            final int page,
            final int pageSize,
            final int loadMode) {
        super();
        this.activity = activity;
        this.extras = extras;
        this.page = page;
        this.pageSize = pageSize;
        this.loadMode = loadMode;
    }
    
    /**
     * Runs on the worker thread through doInBackground and writes activity.result there. Page and
     * size go out as decimal text, so page 2 with size 10 is sent as "2" and "10".
     */
    protected AndroidResult fetchHomework(Void... params) {
        final QuestionHttpClient questionClient = new QuestionHttpClient();
        activity.result = questionClient.queryHomeworkClasses(
                extras.getString("userid"),
                extras.getString("token"),
                extras.getString("tzqz_tzid"),
                extras.getString("tzqz_fblbid"),
                "" + page,
                "" + pageSize
        );
        return activity.result;
    }

    protected void showResult(final AndroidResult result) {
        super.onPostExecute(result);
        // Both layouts are hidden first, so each branch below only turns on what it needs.
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        // The pull that started this load ends whatever the load brings.
        if (loadMode == 1) {
            activity.refreshView.onHeaderRefreshComplete();
        }
        if (loadMode == 2) {
            activity.refreshView.onFooterRefreshComplete();
        }
        // A null result and an empty success both show the same fixed message with the reload text
        // visible. A server-reported failure shows the server's own message and hides the reload
        // text.
        if (result == null) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorMessageText.setText("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff01");
            activity.reloadText.setVisibility(View.VISIBLE);
        } else if (result.getFlag().equals("success")) {
            activity.classList = result.getAndroidHzTzqzList();
            // An empty page takes the error path even in mode 2, and dataList keeps the rows it
            // already had.
            if (activity.classList == null || activity.classList.size() == 0) {
                activity.errorLayout.setVisibility(View.VISIBLE);
                activity.errorMessageText.setText("\u83b7\u53d6\u6570\u636e\u5931\u8d25\uff01");
                activity.reloadText.setVisibility(View.VISIBLE);
            } else {
                // totalCount is taken from every page that arrives.
                activity.totalCount = result.getTotalCount();
                // Modes 0 and 1 both drop the old rows and stamp the update time, so the fetched
                // page becomes the whole list.
                if (loadMode == 0) {
                    activity.dataList.clear();
                    activity.refreshView.setLastUpdated("\u4e0a\u6b21\u66f4\u65b0\u65f6\u95f4:" + TimeUtil.getCurrentTime());
                }
                //刷新页面
                if (loadMode == 1) {
                    activity.dataList.clear();
                    activity.refreshView.setLastUpdated("\u4e0a\u6b21\u66f4\u65b0\u65f6\u95f4:" + TimeUtil.getCurrentTime());
                }
                //加载更多页面
                if (loadMode == 2) {
                    // pageIndex moves only after a non-empty page arrives, so a failed or empty
                    // load-more leaves it unchanged.
                    activity.pageIndex = page;
                }

                //填充数据列表
                for (int i = 0; i < activity.classList.size(); i++) {
                    activity.dataList.add(activity.classList.get(i));
                }
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorMessageText.setText(result.getMsg());
            activity.reloadText.setVisibility(View.GONE);
        }
    }

    @Override
    protected AndroidResult doInBackground(Void... params) {
        return fetchHomework(params);
    }

    @Override
    protected void onPostExecute(AndroidResult result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only mode 0 shows the loading layout, and showResult hides it again in every mode.
        if (loadMode == 0) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
