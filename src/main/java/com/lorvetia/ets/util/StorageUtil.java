/*
 * Reports whether external storage is mounted and gives the absolute path of its root directory.
 */
package com.lorvetia.ets.util;

import android.os.Environment;

/**
 * The external storage that downloads go to.
 */
public class StorageUtil {

	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
