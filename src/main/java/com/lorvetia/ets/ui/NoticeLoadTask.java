/*
 * Fetches home notices off the main thread. On success with a non-empty list, it sorts them with
 * mode 2, shows them in the fragment's noticeList and installs the tap handler. A null result, a
 * flag other than "success" or an empty list each end in a toast and leave the list untouched.
 */
package com.lorvetia.ets.ui;

import android.os.AsyncTask;

import com.lorvetia.ets.adapter.NoticeAdapter;
import com.lorvetia.ets.http.RecordApi;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.webservice.model.AndroidResult;
import com.lorvetia.ets.webservice.model.xtgg;

import java.util.ArrayList;

class NoticeLoadTask extends AsyncTask<Void, Void, AndroidResult>{
	
	final HomeFragment fragment;
	
	NoticeLoadTask(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	protected AndroidResult doInBackground(Void... args) {
		// The argument 5 is passed to fetchNotices as is.
		return new RecordApi().fetchNotices(5);
	}

	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);
		if (result != null) {
			if (result.getFlag().equals("success")) {
				ArrayList<xtgg> notices = result.getXtggList();
				if (notices == null || notices.size() == 0) {
					UiHelper.showToast(fragment.getActivity(), "获取公告失败！");
					return;
				}
				fragment.sortNotices(notices, 2);
				
				NoticeAdapter adapter = new NoticeAdapter(fragment.getActivity(), notices);
				fragment.noticeList.setAdapter(adapter);
				// The listener gets this task so it can reach the fragment, and the sorted list so
				// positions match the adapter's rows.
				fragment.noticeList.setOnItemClickListener(new NoticeItemClickListener(this, notices));
				
			} else {
				UiHelper.showToast(fragment.getActivity(), result.getMsg());
				return;
			}
		} else {
			UiHelper.showToast(fragment.getActivity(), "获取公告失败!");
			return;
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
