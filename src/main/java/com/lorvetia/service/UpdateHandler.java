/*
 * Applies download progress messages on the thread of the Looper it was created on and updates the
 * service's notification bar. On -1 it cancels the notification and stops the service; on 100 it
 * cancels the notification, launches the installer, then stops the service.
 */
package com.lorvetia.service;

import android.os.Handler;
import android.os.Message;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.UiHelper;

import java.io.File;

class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each sender puts an Integer in obj, so the unboxing cast holds.
		int progress = (Integer) msg.obj;
		if (progress < 0) {
			// 下载失败
			service.notificationManager.cancel(0);
			UiHelper.showToast(service.getApplicationContext(), "更新失败！");
			service.stopSelf();
			return;
		}
		service.notificationView.setProgressBar(R.id.pb_update, 100, progress, false);
		service.notificationView.setTextViewText(R.id.tv_update, "正在下载 "+progress+" %");
		service.notificationManager.notify(0, service.notification);
		if (progress == 100) {
			// 下载完成
			service.notificationManager.cancel(0);
			File file = new File(service.apkPath);
			service.installApk(file);
			service.stopSelf();
		}
	}
}
