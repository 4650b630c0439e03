/*
 * Caches a post row's background, posted badge, icon and name views.
 */
package com.lorvetia.ets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeworkPostHolder {
	ImageView bg;
	ImageView hasPost;
	ImageView icon;
	TextView name;
}
