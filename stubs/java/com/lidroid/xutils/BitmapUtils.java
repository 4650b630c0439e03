// Stand-in for xUtils 2's image loader (not served by any registry here); the app creates one and
// loads nothing through it.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {

	public BitmapUtils(Context context) {
	}
}
