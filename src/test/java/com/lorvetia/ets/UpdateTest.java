/*
 * Tests the menu's update flow against the test server: the version check behind the update
 * button, the offer dialog, the UpdateService download to external storage and the install intent
 * that follows. Each test reaches the menu through Support. It then creates the service itself
 * from the intent the menu recorded, because Robolectric only records started services and does
 * not run them. The second and third tests restart the server with edited version data, to serve a
 * body with no length and a version code that is not newer. The third test also stops the server
 * to cover a check that gets no answer and a failed download.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorvetia.ets.activity.MenuActivity;
import com.lorvetia.service.UpdateService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** The menu's update: the version check, the download by UpdateService and the install request. */
public class UpdateTest extends ServerTest {

	@Test
	public void aNewerVersionIsDownloadedWithProgressAndOfferedForInstall() throws Exception {
		MenuActivity menu = Support.openMenu(Support.loginToMain());
		// No toast is expected: when a newer version is found, the check shows a dialog instead,
		// and that dialog is then the latest one.
		assertNull(Support.toastAfter(menu.findViewById(R.id.bt_update)));
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(Support.texts(offer.getWindow().getDecorView()).contains("发现新版本:v1.1.0，是否更新新版本？"));
		offer.findViewById(R.id.submit).performClick();
		assertFalse(offer.isShowing());
		Intent start = shadowOf(menu).getNextStartedService();
		assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());

		// The storage state must be set before onCreate runs, because the third test shows that
		// creating the service with storage removed ends the update at once.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// onCreate is called as ServiceController.create() calls it, but without create()'s idling of the main
		// looper, which would run every progress report at once; here they run one at a time, so the
		// notification can be seen before the last report removes it.
		UpdateService service = Robolectric.buildService(UpdateService.class, start).get();
		service.onCreate();
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification shown = null;
		long end = System.currentTimeMillis() + 10000;
		// The loop ends when the install activity starts or after ten seconds. It runs one looper
		// task at a time and records notification 0 after each task, which keeps the last progress
		// notification seen before it was cancelled.
		while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
			// An idle looper means the download thread has not posted its next report yet, so the
			// test sleeps instead of spinning.
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(10);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
				shown = notifications.getNotification(0) != null ? notifications.getNotification(0) : shown;
			}
		}
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		Path apk = Paths.get(Environment.getExternalStorageDirectory().getAbsolutePath(), "ETS.apk");
		assertEquals(apk, Paths.get(install.getData().getPath()));
		JsonObject version = Support.shippedData().getAsJsonObject("version");
		// The served file is the version's content repeated repeat times, so the bytes written to
		// disk must equal that string exactly.
		assertEquals(version.get("content").getAsString().repeat(version.get("repeat").getAsInt()),
				new String(Files.readAllBytes(apk), StandardCharsets.UTF_8));

		assertNotNull(shown);
		assertEquals(R.layout.update_notifition, shown.contentView.getLayoutId());
		// apply inflates the notification's RemoteViews so its text and bar can be read. The 100 %
		// values show that the final report was captured before the notification went away.
		View progress = shown.contentView.apply(app, null);
		assertEquals("正在下载 100 %", ((TextView) progress.findViewById(R.id.tv_update)).getText().toString());
		assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_update)).getProgress());
		// By the end the service has cancelled its notification, which is why shown had to be
		// caught inside the loop.
		assertTrue(notifications.getAllNotifications().isEmpty());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void anUpdateServedWithoutALengthIsStillInstalled() throws Exception {
		// chunked makes the server send the file without a Content-Length, so the download cannot
		// learn the total size up front.
		server = Support.restartServer(server, data -> data.getAsJsonObject("version").addProperty("chunked", true));
		MenuActivity menu = Support.openMenu(Support.loginToMain());
		Support.toastAfter(menu.findViewById(R.id.bt_update));
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateService service = Robolectric.buildService(UpdateService.class, shadowOf(menu).getNextStartedService())
				.create().get();
		Application app = RuntimeEnvironment.getApplication();
		Support.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Path apk = Paths.get(shadowOf(app).getNextStartedActivity().getData().getPath());
		JsonObject version = Support.shippedData().getAsJsonObject("version");
		assertEquals(version.get("content").getAsString().repeat(version.get("repeat").getAsInt()),
				new String(Files.readAllBytes(apk), StandardCharsets.UTF_8));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void noNewerVersionNoAnswerNoStorageOrAFailedDownloadEndTheUpdate() throws Exception {
		MenuActivity menu = Support.openMenu(Support.loginToMain());
		// A versioncode of 1 is not newer than the installed app, so the check toasts instead of
		// offering an update.
		server = Support.restartServer(server, data -> data.getAsJsonObject("version").addProperty("versioncode", "1"));
		assertEquals("您现在使用的是最新版本！", Support.toastAfter(menu.findViewById(R.id.bt_update)));
		server.stop();
		// With the server stopped the check gets no answer yet shows the same toast, and no
		// download service is started.
		assertEquals("您现在使用的是最新版本！", Support.toastAfter(menu.findViewById(R.id.bt_update)));
		assertNull(shadowOf(menu).getNextStartedService());

		server = Support.startServer();
		Support.toastAfter(menu.findViewById(R.id.bt_update));
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
		// The state is set after the offer was accepted but before create(), and the toast is
		// already shown once create() returns.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Intent start = shadowOf(menu).getNextStartedService();
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
		assertEquals("SD卡不存在，无法下载更新！", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertTrue(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().isEmpty());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.stop();
		// The same start intent is reused for a second service. With storage mounted and the
		// server down the download itself fails, and waitFor runs the looper until the service
		// stops itself.
		UpdateService failed = Robolectric.buildService(UpdateService.class, start).create().get();
		Support.waitFor(() -> shadowOf(failed).isStoppedBySelf());
		assertEquals("更新失败！", ShadowToast.getTextOfLatestToast());
		// A failed download, like missing storage, leaves no notification behind.
		assertTrue(shadowOf((NotificationManager) failed.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().isEmpty());
	}
}
