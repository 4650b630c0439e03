/*
 * Sends notification-opened broadcasts to the app's manifest-registered receiver and checks where
 * they lead, using the JPushInterface static fields that record what the app called: debugMode,
 * startedWith, tags and the list of reported opened message ids. openNotification broadcasts an
 * opened notification for message "m42", idles the main looper so the receiver runs, and returns
 * the activity started from the application, or null. The second test sets the running tasks
 * through the ActivityManager shadow to choose which app is on top.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorvetia.ets.activity.LoginActivity;
import com.lorvetia.ets.activity.MainActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push notifications through the receiver the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Intent openNotification(Application app) {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// Only the message id is sent; the receiver is expected to pass it on in the login intent.
		opened.putExtra(JPushInterface.EXTRA_MSG_ID, "m42");
		app.sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void startRegistersUnderTeacherAndAnOpenedNotificationOpensLogin() {
		Application app = RuntimeEnvironment.getApplication();
		// App start has enabled debug mode, started with the application as context and registered
		// the single tag "teacher".
		assertTrue(JPushInterface.debugMode);
		assertEquals(app, JPushInterface.startedWith);
		assertEquals(Collections.singleton("teacher"), JPushInterface.tags);

		Intent login = openNotification(app);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("m42", login.getStringExtra(JPushInterface.EXTRA_MSG_ID));
		// A receiver has no activity task to start into, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// The opened message is also reported, so its id is the last one in the list.
		assertEquals("m42", JPushInterface.openedMessageIds.get(JPushInterface.openedMessageIds.size() - 1));
	}

	@Test
	public void inTheForegroundAnOpenedNotificationIsOnlyReportedBehindAnotherAppItOpensLogin() {
		Application app = RuntimeEnvironment.getApplication();
		// A single task topped by this app's main screen makes the app count as in the foreground.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, MainActivity.class);
		task.baseActivity = task.topActivity;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		// The id list is static, so the count is taken first and only the growth is checked.
		int reported = JPushInterface.openedMessageIds.size();

		// In the foreground no screen opens, but the id is still reported once.
		assertNull(openNotification(app));
		assertEquals(reported + 1, JPushInterface.openedMessageIds.size());

		ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
		home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		home.baseActivity = home.topActivity;
		// With a launcher task listed first, another app is on top, and the notification opens
		// login.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(home, task));
		assertEquals(LoginActivity.class.getName(), openNotification(app).getComponent().getClassName());
	}
}
