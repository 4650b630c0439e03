package com.lorvetia.ets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvetia.ets.activity.LoginActivity;
import com.lorvetia.ets.activity.MainActivity;
import com.lorvetia.ets.activity.MenuActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/**
 * What the tests share: the server replacement, logging in, reaching the menu, waiting for
 * background work, a screen's texts.
 */
public final class Support {

	/**
	 * Starts the server with the shipped data; the app is pointed at it through ets.server, set once
	 * for this JVM before ApiUrls is loaded, so each start reuses that port.
	 */
	public static SchoolServer startServer() throws IOException {
		// Port 0 lets the system pick a free port. The socket is opened only to learn that number
		// and is closed before the server binds it.
		String address = System.getProperty("ets.server");
		int port;
		if (address == null) {
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
			System.setProperty("ets.server", "http://127.0.0.1:" + port + "/androidclient/");
		} else {
			port = URI.create(address).getPort();
		}
		return SchoolServer.start(port, "stubs/school-data.json");
	}

	/** Logs in through the login screen and returns the intent of the screen it opens. */
	public static Intent login(String user, String password) throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_user)).setText(user);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.bt_login).performClick();
		// Relies on the login screen finishing once the next screen has been started.
		waitFor(() -> login.isFinishing());
		return shadowOf(login).getNextStartedActivity();
	}

	/** Runs the main looper until the condition holds, while background tasks finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The ten seconds are wall-clock time, not looper time. Background tasks run on real
		// threads, and the 20 ms sleep gives them time to post their results to the main looper.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles first, so results already posted have run before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** The texts of the shown TextViews under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> texts) {
		// A view that is not visible is skipped along with all its children. Empty texts are
		// skipped as well.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** Logs in as the teacher and opens the main screen. */
	public static MainActivity loginToMain() throws Exception {
		// The intent the login screen started carries its extras on to the main screen.
		return Robolectric.buildActivity(MainActivity.class, login("teacher01", "123456")).setup().get();
	}

	/** Opens the menu with the main screen's menu button. */
	public static MenuActivity openMenu(MainActivity main) {
		main.findViewById(R.id.rl_menu).performClick();
		// Robolectric only records the started intent, so the menu is built from it by hand.
		return Robolectric.buildActivity(MenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Stops the running server and starts one on the app's port with the shipped data changed by edit. */
	public static SchoolServer restartServer(SchoolServer running, Consumer<JsonObject> edit) throws Exception {
		JsonObject data = shippedData();
		edit.accept(data);
		Path file = Files.createTempFile("school-data", ".json");
		Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
		// The old server is stopped before the new one binds the same port, which the app keeps
		// using.
		running.stop();
		SchoolServer server = SchoolServer.start(URI.create(System.getProperty("ets.server")).getPort(), file.toString());
		// The server reads the file when it starts, so the file can be deleted right away.
		Files.delete(file);
		return server;
	}

	public static JsonObject shippedData() throws Exception {
		return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/school-data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	/** Clicks a button whose task shows a progress dialog, waits until the task closed it, returns the new toast. */
	public static String toastAfter(View button) throws Exception {
		int toasts = ShadowToast.shownToastCount();
		button.performClick();
		// The click itself must show the dialog. Otherwise this picks up an older dialog, and the
		// wait ends at once if that dialog is already closed.
		Dialog progress = ShadowDialog.getLatestDialog();
		Support.waitFor(() -> !progress.isShowing());
		// Gives null when the task showed no new toast.
		return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
	}
}
