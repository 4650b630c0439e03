/*
 * A started service that downloads a new APK and offers to install it. onCreate checks storage and
 * version info, starts a DownloadTask thread and builds the progress notification. UpdateHandler
 * then shows and updates that notification from the task's messages and calls installApk when the
 * download is done. The package-private fields are shared state read by the task and the handler.
 */
package com.lorvetia.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.lorvetia.ets.R;
import com.lorvetia.ets.app.EtsApplication;
import com.lorvetia.ets.util.StorageUtil;
import com.lorvetia.ets.util.UiHelper;

import java.io.File;

public class UpdateService extends Service {
	String apkPath;

	RemoteViews notificationView;
	NotificationManager notificationManager;
	Notification notification;
	private EtsApplication app;
	

	@SuppressLint("HandlerLeak")
	Handler updateHandler = new UpdateHandler(UpdateService.this);
	

	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {	
		super.onCreate();
		
		app = (EtsApplication)this.getApplication();
		if (StorageUtil.isExternalStorageAvailable()) {
			if (app.getVersionInfo() != null) {
				String url = app.getVersionInfo().getUrl();
				// A fixed file name, so each update overwrites the previous download.
				apkPath = StorageUtil.getExternalStoragePath() + "/ETS.apk";
				
				Runnable task = new DownloadTask(UpdateService.this, url, apkPath);
				new Thread(task).start();
				
				showNotification();
			} else {
				this.stopSelf();
			}
		} else {
			UiHelper.showToast(this.getApplicationContext(), "SD卡不存在，无法下载更新！");
			this.stopSelf();
		}
		
	}

	public void showNotification() {
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		notification = new Notification(R.drawable.ic_launcher, app.getVersionInfo().getAppname(), System.currentTimeMillis());
		notificationView = new RemoteViews(this.getPackageName(), R.layout.update_notifition);
		notificationView.setProgressBar(R.id.pb_update, 100, 0, false);
		notificationView.setTextViewText(R.id.tv_update, "正在下载 0 %");
		notification.contentView = notificationView;
		PendingIntent pd = PendingIntent.getActivity(this, 0, new Intent(), 0);
		notification.contentIntent = pd;
	}

	public void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// NEW_TASK is needed to start an activity from a service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}
}
