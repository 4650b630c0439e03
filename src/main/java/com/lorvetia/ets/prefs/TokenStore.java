/*
 * Keeps the user id, token and isTeacher flag as strings in the private preferences file named
 * token, apart from the ets file that UserPrefs uses. Each getter returns null until its setter
 * has been called.
 */
package com.lorvetia.ets.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.lorvetia.ets.app.EtsApplication;

public class TokenStore {
	public static String getUserId() {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE);
		return preferences.getString("userId", null);
	}

	public static void setUserId(String userId) {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("userId", userId);
		// commit writes to disk synchronously before returning; its success flag is ignored here
		// and in the other setters.
		editor.commit();
	}

	public static String getUserToken() {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE);
		return preferences.getString("userToken", null);
	}

	public static void setUserToken(String userToken) {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("userToken", userToken);
		editor.commit();
	}

	/**
	 * The flag is stored and returned as a String rather than a boolean, so callers compare text
	 * values.
	 */
	public static String getIsTeacher() {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE);
		return preferences.getString("isTeacher", null);
	}

	public static void setIsTeacher(String isTeacher) {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("token", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("isTeacher", isTeacher);
		editor.commit();
	}
}
