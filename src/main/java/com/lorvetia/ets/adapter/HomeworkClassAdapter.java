/*
 * Binds AndroidHzTzqz per-class results to rows of list_check_homeworkofclasses. Each row is a
 * class name plus a ScoreView that receives the finish rate, the finish count, the high, average
 * and low scores, and the average time. A HomeworkClassHolder on the view's tag keeps the
 * looked-up children across recycling.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.view.ScoreView;
import com.lorvetia.ets.webservice.model.AndroidHzTzqz;

import java.util.ArrayList;

public class HomeworkClassAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AndroidHzTzqz> items;

	public HomeworkClassAdapter(Context context, ArrayList<AndroidHzTzqz> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Looks up the children once per inflated row.
	 */
	public void initViews(View convertView, HomeworkClassHolder holder) {
		holder.className = (TextView) convertView.findViewById(R.id.tv_class);
		holder.scoreView = (ScoreView) convertView
				.findViewById(R.id.scoreView_homework);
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
		HomeworkClassHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_check_homeworkofclasses, null);
			holder = new HomeworkClassHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkClassHolder) convertView.getTag();
		}
		// All six ScoreView values are rewritten on each bind, since a recycled row still shows
		// the previous class's figures.
		String qzmc = items.get(position).getQz_mc();
		holder.className.setText(qzmc);
		// Every numeric value except the finish count passes through Float.valueOf; the finish
		// count goes to the view unchanged.
		holder.scoreView.setFinishRate(Float.valueOf(items.get(position)
				.getWcl()));
		holder.scoreView.setFinishCount(items.get(position).getTzqz_wcrs());
		holder.scoreView.setHigh(Float.valueOf(items.get(position).getTzqz_zgf()));
		holder.scoreView.setAverage(Float.valueOf(items.get(position)
				.getTzqz_pjf()));
		holder.scoreView.setLow(Float.valueOf(items.get(position).getTzqz_zdf()));
		// Average time is the one value set here that the exam-class adapter does not set.
		holder.scoreView
				.setAvgTime(Float.valueOf(items.get(position).getTzqz_pjys()));
		return convertView;
	}
}
