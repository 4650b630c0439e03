/*
 * Caches a message row's status marker, title and time views.
 */
package com.lorvetia.ets.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageHolder {
	ImageView hasRead; // 是否阅读到
	TextView title; // 信息标题
	TextView time; // 发布时间
}
