/*
 * Stores the saved login in the private preferences file named ets: the user name, whether to
 * remember the user, and the password. The password passes through DesUtil on the way in and on
 * the way out.
 */
package com.lorvetia.ets.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.lorvetia.ets.app.EtsApplication;
import com.lorvetia.ets.util.DesUtil;

public class UserPrefs {
	public static void setUserName(String userName) {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("ets", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("user_name", userName);
		editor.commit();
	}

	public static void setRememberUser(boolean isRememberUser) {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("ets", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// The key is spelled isRemeberUser, and isRememberUser reads the same spelling; changing
		// it in only one place would lose stored values.
		editor.putBoolean("isRemeberUser", isRememberUser);
		editor.commit();
	}

	public static boolean isRememberUser() {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("ets", Context.MODE_PRIVATE);
		// Defaults to false when nothing has been saved.
		return preferences.getBoolean("isRemeberUser", false);
	}

	public static String getUserName() {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("ets", Context.MODE_PRIVATE);
		return preferences.getString("user_name", null);
	}

	// The password is stored encrypted
	public static void setUserPassword(String userPassword) {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("ets", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		userPassword = DesUtil.encrypt(userPassword);
		editor.putString("user_password", userPassword);
		editor.commit();
	}

	public static String getUserPassword() {
		SharedPreferences preferences = EtsApplication.getAppContext().getSharedPreferences("ets", Context.MODE_PRIVATE);
		String userPassword = preferences.getString("user_password", null);
		// When no password was saved, null goes straight to DesUtil.decrypt, so the result then
		// depends on that method.
		userPassword = DesUtil.decrypt(userPassword);
		return userPassword;
	}

}
