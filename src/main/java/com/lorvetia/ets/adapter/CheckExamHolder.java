package com.lorvetia.ets.adapter;

import android.widget.TextView;

import com.lorvetia.ets.view.NumberView;

/**
 * Row views for one CheckExamAdapter item, cached on the row view's tag so findViewById runs once
 * per inflated row.
 */
class CheckExamHolder {
	NumberView numberView; // 序号
	TextView name; // 作业名称
	TextView finishCount; // 完成人数
	TextView average; // 平均分数
	TextView postPeople; // 发布人
}
