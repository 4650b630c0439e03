/*
 * Holds the avatar, name, score and submit time views of one submission row.
 */
package com.lorvetia.ets.adapter;

import android.widget.TextView;

import com.lorvetia.ets.view.RoundImageView;

class HomeworkDetailHolder {
	RoundImageView head; // 学生头像
	TextView name; // 学生姓名
	TextView score; // 学生分数
	TextView finishTime; // 学生交卷时间
}
