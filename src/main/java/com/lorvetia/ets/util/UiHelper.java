/*
 * Static helpers for a short toast, a literal string replace and a spinner progress dialog.
 */
package com.lorvetia.ets.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class UiHelper {

	/**
	 * 显示一个短时间的toast
	 * 
	 * @return Toast
	 */
	public static Toast showToast(Context context, String content) {
		Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}

	/**
	 * 把一个字符串中的某段字符替换成另一段字符
	 * 
	 * @return String
	 */
	public static String replace(String source, String oldValue, String newValue) {
		// Replaces every occurrence literally, with no regular expressions; a null source throws
		// NullPointerException.
		return source.replace(oldValue, newValue);
	}

	/**
	 * 可设置显示ProgressDialog的内容
	 * 
	 * @return ProgressDialog
	 */
	public static ProgressDialog showProgressDialog(Context context,
			String content) {
		ProgressDialog dialog = new ProgressDialog(context);
		// Touches outside do not dismiss it, but the back key still can; the caller owns the
		// returned dialog and must dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(content);
		dialog.show();
		return dialog;
	}
}
