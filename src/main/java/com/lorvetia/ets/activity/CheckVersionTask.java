/*
 * Runs the update check off the main thread: a progress dialog shows first, then the server's
 * version info is fetched and stored on the application, and the result chooses between the update
 * dialog and an up-to-date toast.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.lorvetia.ets.http.VersionChecker;
import com.lorvetia.ets.model.VersionInfo;
import com.lorvetia.ets.util.UiHelper;

class CheckVersionTask extends AsyncTask<Void, Void, Boolean> {
	final MenuLoadClickListener listener;

	CheckVersionTask(MenuLoadClickListener listener) {
		this.listener = listener;

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Stays false on any failed check or thrown exception, so those cases also end in the
		// up-to-date toast.
		Boolean result = false;
		VersionChecker versionChecker = new VersionChecker();
		try {
			VersionInfo version = versionChecker.checkVersion();
			listener.activity.app.setVersionInfo(version);
			if (listener.activity.getVersionCode() != -1
					&& !version.getVersioncode().equals("")
					&& !version.getUrl().equals("")) {
				// A non-numeric server code throws here and is caught; for example, server "12"
				// against installed 11 gives true.
				result = Integer.parseInt(listener.activity.app.getVersionInfo().getVersioncode()) > listener.activity
						.getVersionCode();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		listener.activity.progressDialog.dismiss();
		if (result) {
			// 弹出更新提示
			listener.activity.showUpdateDialog();
		} else {
			UiHelper.showToast(listener.activity, "您现在使用的是最新版本！");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.activity.progressDialog = UiHelper.showProgressDialog(
				listener.activity, "获取更新信息中...");
	}
}
