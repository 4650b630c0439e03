package com.lorvetia.ets.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times shown by the screens; the server sends them as yyyyMMddHHmmss.
 */
public class TimeUtil {

	private static final String SHOWN = "yyyy-MM-dd HH:mm:ss";

	public static String getCurrentTime() {
		// A new formatter on every call, because one SimpleDateFormat instance must not be used by
		// several threads at once.
		return new SimpleDateFormat(SHOWN, Locale.CHINA).format(new Date());
	}

	/**
	 * yyyyMMddHHmmss to yyyy-MM-dd HH:mm:ss; text of another form is returned as it is.
	 */
	public static String format(String serverTime) {
		try {
			// For example, 20150325143000 becomes 2015-03-25 14:30:00.
			Date date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(serverTime);
			return new SimpleDateFormat(SHOWN, Locale.CHINA).format(date);
		} catch (ParseException e) {
			return serverTime;
		}
	}
}
