/*
 * Caches a row's class name label and its ScoreViewOfExam.
 */
package com.lorvetia.ets.adapter;

import android.widget.TextView;

import com.lorvetia.ets.view.ScoreViewOfExam;

class ExamClassHolder {
	TextView className; // 班级名称
	ScoreViewOfExam scoreView;// 班级考试情况
}
