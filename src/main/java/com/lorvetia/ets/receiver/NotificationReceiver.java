/*
 * Receives JPush broadcasts and acts only when a notification is tapped: it reports the open back
 * to JPush and, when the app is not already in front, launches LoginActivity in a new task
 * carrying the push extras. Registration, custom-message and notification-received broadcasts
 * reach branches that do nothing.
 */
package com.lorvetia.ets.receiver;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.lorvetia.ets.activity.LoginActivity;
import com.lorvetia.ets.app.EtsApplication;

public class NotificationReceiver extends BroadcastReceiver {

	private NotificationManager notificationManager;

	private void onNotificationReceived(Context context, Bundle bundle) {
	}

	/**
	 * Returns true when the front task's top or base activity belongs to the app's package,
	 * checked against the package name written out literally.
	 */
	private boolean isAppInForeground() {
		ActivityManager am = (ActivityManager) EtsApplication.getAppContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// only the task in front counts: the app's tasks stay listed while it is in the background
		List<RunningTaskInfo> running = am.getRunningTasks(1);
		if (!running.isEmpty()) {
			RunningTaskInfo info = running.get(0);
			if (info.topActivity.getPackageName().equals(
					"com.lorvetia.ets")
					|| info.baseActivity.getPackageName().equals(
							"com.lorvetia.ets")) {
				return true;
			}
		}
		return false;
	}

	private void handleNotificationOpened(Context context, Bundle bundle) {
		// 上报该推送通知已被打开
		JPushInterface.reportNotificationOpened(context,
				bundle.getString(JPushInterface.EXTRA_MSG_ID));
		// With the app in front nothing is launched, so the open is only reported.
		if (isAppInForeground()) {
			return;
		}
		Intent intent = new Intent(context, LoginActivity.class);
		// Forwards every push extra, including the message id read above, to the login screen.
		intent.putExtras(bundle);
		// Required because a receiver's context is not an Activity; starting an activity from it
		// without this flag throws an exception.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Bundle bundle = intent.getExtras();
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			onNotificationReceived(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			handleNotificationOpened(context, bundle);
		}
	}

}
