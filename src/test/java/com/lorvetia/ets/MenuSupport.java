package com.lorvetia.ets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvetia.ets.activity.MainActivity;
import com.lorvetia.ets.activity.MenuActivity;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/** What MenuTest and UpdateTest share: reaching the menu, changed server data, waiting for a menu task. */
final class MenuSupport {

	/** Logs in as the teacher and opens the main screen. */
	static MainActivity loginToMain() throws Exception {
		return Robolectric.buildActivity(MainActivity.class, Support.login("teacher01", "123456")).setup().get();
	}

	/** Opens the menu with the main screen's menu button. */
	static MenuActivity openMenu(MainActivity main) {
		main.findViewById(R.id.rl_menu).performClick();
		return Robolectric.buildActivity(MenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Stops the running server and starts one on the app's port with the shipped data changed by edit. */
	static SchoolServer restartServer(SchoolServer running, Consumer<JsonObject> edit) throws Exception {
		JsonObject data = shippedData();
		edit.accept(data);
		Path file = Files.createTempFile("school-data", ".json");
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		running.stop();
		SchoolServer server = SchoolServer.start(URI.create(System.getProperty("ets.server")).getPort(), file.toString());
		Files.delete(file);
		return server;
	}

	static JsonObject shippedData() throws Exception {
		return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/school-data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Clicks a button whose task shows a progress dialog, waits until the task closed it, returns the new toast. */
	static String toastAfter(View button) throws Exception {
		int toasts = ShadowToast.shownToastCount();
		button.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		Support.waitFor(() -> !progress.isShowing());
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
	}
}
