package com.lorvetia.ets.adapter;

import android.widget.TextView;

/**
 * Row views for one NoticeAdapter item.
 */
class NoticeHolder {
	TextView type; // 公告类型
	TextView title; // 公告标题
	TextView time; // 公告发布时间
}
