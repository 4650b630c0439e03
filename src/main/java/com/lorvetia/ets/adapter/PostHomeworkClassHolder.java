/*
 * Caches one class row's views so reused rows skip lookups.
 */
package com.lorvetia.ets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PostHomeworkClassHolder {
	 ImageView background;
	 ImageView hasPostIcon;
	 ImageView icon;
	 TextView gradeText, classText, yearText;
}
