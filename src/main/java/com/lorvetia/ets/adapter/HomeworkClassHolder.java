/*
 * Caches one row's class name label and its ScoreView.
 */
package com.lorvetia.ets.adapter;

import android.widget.TextView;

import com.lorvetia.ets.view.ScoreView;

class HomeworkClassHolder {
	TextView className; // 班级名称
	ScoreView scoreView;// 班级成绩信息
}
