package com.lorvetia.ets.adapter;

import android.widget.TextView;

import com.lorvetia.ets.view.NumberView;

/**
 * Row views for one HomeworkAdapter item, stored in the row view's tag.
 */
class HomeworkHolder {
	NumberView numberView; // 序号
	TextView name; // 作业名称
	TextView finishCount; // 完成人
	TextView total; // 总分
	TextView average; // 平均分数
	TextView avgTime; // 平均用时
	TextView postPeople; // 发布人
}
