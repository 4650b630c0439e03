// Plain stand-in for the push service's SDK, which cannot be had here: it keeps what the app gives
// it (debug flag, the context it was started with, tags, opened message ids) and sends nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

	public static boolean debugMode;
	public static Context startedWith;
	public static Set<String> tags;
	public static final List<String> openedMessageIds = new ArrayList<String>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		startedWith = context;
	}

	/**
	 * The callback is never called here, unlike JPush, which reports the tag result to it.
	 */
	public static void setTags(Context context, Set<String> newTags, Object callback) {
		tags = newTags;
	}

	public static void reportNotificationOpened(Context context, String msgId) {
		openedMessageIds.add(msgId);
	}
}
