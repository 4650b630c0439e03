package com.lorvetia.ets.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered screens so they can all be closed at logout or exit.
 */
public class AppManager {

	private static AppManager instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Synchronized so two threads calling at once cannot each create a manager with its own list.
	 */
	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Finishes every registered screen and forgets them.
	 */
	public void clearAll() {
		// Screens already finishing are not finished twice.
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Emptied after finishing, so a second call finds nothing to close.
		activities.clear();
	}

	/**
	 * Closes every registered screen, which leaves the app with nothing shown.
	 */
	public void exitApp(Context context) {
		clearAll();
	}
}
