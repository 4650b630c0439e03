/*
 * Binds AndroidHzTzqzmk items to rows of list_check_examofclasses, one row per item. Each row
 * pairs a name label with a ScoreViewOfExam that receives the finish rate, the finish count and
 * the high, average and low scores. Rows are recycled through an ExamClassHolder kept as the
 * view's tag.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.view.ScoreViewOfExam;
import com.lorvetia.ets.webservice.model.AndroidHzTzqzmk;

import java.util.ArrayList;

public class ExamClassAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AndroidHzTzqzmk> items;

	public ExamClassAdapter(Context context, ArrayList<AndroidHzTzqzmk> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Runs once per newly inflated row; the holder then spares later findViewById calls.
	 */
	public void initViews(View convertView, ExamClassHolder holder) {
		holder.className = (TextView) convertView.findViewById(R.id.tv_class);
		holder.scoreView = (ScoreViewOfExam) convertView
				.findViewById(R.id.scoreView_exam);
	}

	@Override
	public int getCount() {
		// 获取当前功能的所有班级信息的条数
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// 获取指定位置的班级信息
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 获取指定位置班级信息的id
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取指定位置班级信息的View
		ExamClassHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_check_examofclasses, null);
			holder = new ExamClassHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ExamClassHolder) convertView.getTag();
		}
		// Every field is set on each call because a recycled row still carries the previous item's
		// values.
		String qzmc = items.get(position).getQz_mc();
		holder.className.setText(qzmc);
		// The rate and the three scores go through Float.valueOf before reaching the view; the
		// finish count is passed as returned.
		holder.scoreView.setFinishRate(Float.valueOf(items.get(position)
				.getWcl()));
		holder.scoreView.setFinishCount(items.get(position)
				.getTzqzmk_wcrs());
		holder.scoreView.setHigh(Float.valueOf(items.get(position)
				.getTzqzmk_zgf()));
		holder.scoreView.setAverage(Float.valueOf(items.get(position)
				.getTzqzmk_pjf()));
		holder.scoreView.setLow(Float.valueOf(items.get(position)
				.getTzqzmk_zdf()));
		return convertView;
	}
}
