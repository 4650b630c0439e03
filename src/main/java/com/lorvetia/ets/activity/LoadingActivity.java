/*
 * Shows a splash layout and compares the current version name with the one last saved. One second
 * later it sends message 1001 to its handler when they differ or none is saved, and 1000
 * otherwise. Version names come from PackageManager and are stored under the key versionname in
 * the ets preferences file.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.lorvetia.ets.R;
import com.lorvetia.ets.app.EtsApplication;

public class LoadingActivity extends BaseActivity{
	private boolean isNewVersion;
	/**
	 * Writes the current version name through the application context, and commit stores it
	 * synchronously.
	 */
	final void saveVersionName() {
		SharedPreferences.Editor editor = EtsApplication.getAppContext().getSharedPreferences("ets", MODE_PRIVATE).edit();
		editor.putString("versionname", getVersionName());
		editor.commit();
	}
	
	private boolean isVersionChanged(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ets", MODE_PRIVATE);
		// The default 0 stands for no saved value, so a first launch counts as a change. A version
		// actually named 0 would also always count as changed.
		String oldVersionName = sp.getString("versionname", "0");
		if (oldVersionName.equals("0") || !oldVersionName.equals(getVersionName()))
			return true;
		else
			return false;
	}
	
	private String getVersionName() {
		PackageManager pm = this.getPackageManager();
		String versionName = "";
		try {
			versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package is not found, this fallback text is returned and is compared and
			// saved like any version name.
			versionName = "版本号未知";
		}
		return versionName;
	}
	
	/**
	 * Built during construction, so onCreate can post its delayed messages to it.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new LoadingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		isNewVersion = isVersionChanged(LoadingActivity.this);
		if (isNewVersion) {
			handler.sendEmptyMessageDelayed(1001, 1000);
		} else {
			handler.sendEmptyMessageDelayed(1000, 1000);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left before its second is up opens no next screen.
		handler.removeCallbacksAndMessages(null);
	}
	
}
