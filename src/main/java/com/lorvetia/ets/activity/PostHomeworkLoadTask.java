/*
 * Builds the list of classes the current homework can be posted to. In the background it fetches
 * the user's classes through TaskHttpClient.queryMyClasses. On the UI thread it keeps the classes
 * whose grade id is in the "classid" extra and pairs each with a posted flag taken from
 * "haspostclassid". It then sorts the pairs by name and refreshes classAdapter.
 */
package com.lorvetia.ets.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lorvetia.ets.http.TaskHttpClient;
import com.lorvetia.ets.model.QzInfo;
import com.lorvetia.ets.webservice.model.AndroidResult;

import java.util.Collections;

class PostHomeworkLoadTask extends AsyncTask<Void, Void, AndroidResult> {
	final PostHomeworkOfClassesActivity activity;

	PostHomeworkLoadTask(PostHomeworkOfClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected AndroidResult doInBackground(Void... params) {
		TaskHttpClient taskClient = new TaskHttpClient();
		return taskClient.queryMyClasses(activity.extras.getString("userid"),
				activity.extras.getString("token"));
	}

	@Override
	protected void onPostExecute(AndroidResult result) {
		super.onPostExecute(result);

		activity.errorLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.GONE);

		if (result != null) {
			if (result.getFlag().equals("success")) {
				activity.myClassList = result.getAndroidQyQzList();

				if (activity.myClassList != null && activity.myClassList.size() != 0) {
					activity.cacheList.clear();
					
					// Both extras are comma-separated ids: "3,5" splits into "3" and "5", and a
					// class is kept when getQz_njid equals either.
					String nj = activity.extras.getString("classid");
					String haspostnj = activity.extras.getString("haspostclassid");

					String[] gradeIds = nj.split(",");
					String[] postedClassIds = haspostnj.split(",");

					// Grade order drives the outer loop, so a grade id listed twice adds its
					// classes twice.
					for (int i = 0; i < gradeIds.length; i++) {
						for (int j = 0; j < activity.myClassList.size(); j++) {
							if (activity.myClassList.get(j).getQz_njid().equals(gradeIds[i])) {
								activity.cacheList.add(activity.myClassList.get(j));
							}
						}
					}
					// Mark each matching class as already posted (true) or not (false)
					if (activity.cacheList.size() != 0) {
						for (int i = 0; i < activity.cacheList.size(); i++) {
							for (int j = 0; j < postedClassIds.length; j++) {
								if (activity.cacheList.get(i).getQzid().equals(postedClassIds[j])) {
									activity.checkedList.add(true);
									break;
								} 
							}
							// Each class adds one entry: a match adds true and breaks, so a size
							// still equal to i means no id matched and false is added.
							if (activity.checkedList.size() == i) {
								activity.checkedList.add(false);
							}
						}
					}

					if (activity.checkedList.size() != 0) {
						for (int i = 0; i < activity.checkedList.size(); i++) {
							String valueString = String.valueOf(activity.checkedList.get(i));
							// Index i pairs each flag, as the string "true" or "false", with the
							// class at the same cacheList position.
							QzInfo info = new QzInfo(activity.cacheList.get(i), valueString);
							activity.classList.add(info);
						}
					}

					// Sorting after pairing lets each flag move with its class.
					Collections.sort(activity.classList, new QzItemNameComparator(this));

					if (activity.classList.size() != 0) {
						activity.classAdapter.notifyDataSetChanged();

					} else {
						activity.errorLayout.setVisibility(View.VISIBLE);
						activity.errorMsgView.setText("没有适合该作业的班级！");
					}
				} else {
					activity.errorLayout.setVisibility(View.VISIBLE);
					activity.errorMsgView.setText("没有适合该作业的班级！");
				}
			} else {
				activity.errorLayout.setVisibility(View.VISIBLE);
				activity.errorMsgView.setText(result.getMsg());
				activity.reloadView.setVisibility(View.GONE);
			}
		} else {
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.errorMsgView.setText("获取数据失败！");
			activity.reloadView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadingLayout.setVisibility(View.VISIBLE);
	}
}
