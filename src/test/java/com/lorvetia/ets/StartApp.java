package com.lorvetia.ets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvetia.ets.activity.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

/**
 * The README's start command: starts the server replacement, then the app as the launcher does,
 * and prints the screen reached after the splash and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		SchoolServer server = Support.startServer();
		// Prints the ets.server system property as it stands after the server starts.
		System.out.println("school server: " + System.getProperty("ets.server"));
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Runs the tasks posted up to one second ahead, which must cover the splash's delay before
		// it starts the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Null if the splash started nothing within that second; the next line then throws.
		Intent next = shadowOf(splash).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		// Built with the splash's intent, so the screen gets the extras the splash passed.
		Activity shown = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("screen: " + screen.getSimpleName());
		System.out.println("texts: " + Support.texts(shown));
		server.stop();
	}
}
