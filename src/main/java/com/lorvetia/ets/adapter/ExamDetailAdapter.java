/*
 * Binds AndroidYhtzcj results to rows of list_check_examdetail, showing a fixed avatar image, the
 * member name, the score and the submit date. Child views are found once per inflated row and
 * cached in an ExamDetailHolder kept as the view's tag.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.view.RoundImageView;
import com.lorvetia.ets.webservice.model.AndroidYhtzcj;

import java.util.ArrayList;

public class ExamDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AndroidYhtzcj> items;

	public ExamDetailAdapter(Context context, ArrayList<AndroidYhtzcj> items) {
		this.context = context;
		this.items = items;
	}

	public void initViews(View convertView, ExamDetailHolder holder) {
		holder.head = (RoundImageView) convertView.findViewById(R.id.riv_head);
		holder.name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.score = (TextView) convertView.findViewById(R.id.tv_score);
		holder.finishTime = (TextView) convertView
				.findViewById(R.id.tv_finishtime);
	}

	@Override
	public int getCount() {
		// 获取数据条数
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// 获取指定位置item
		return items.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable across list changes.
	 */
	@Override
	public long getItemId(int position) {
		// 获取指定位置item id
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取指定位置的view
		ExamDetailHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_check_examdetail, null);
			holder = new ExamDetailHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (ExamDetailHolder) convertView.getTag();
		}
		// The avatar is reset to userbg on every bind, so a recycled row does not keep an earlier
		// image.
		holder.head.setImageResource(R.drawable.userbg);
		holder.name.setText(items.get(position).getMember_mc());
		holder.score.setText(items.get(position).getYhtzcj_cj());
		// Only the first ten characters of the formatted submit time are shown; a formatted string
		// shorter than ten characters would make substring throw.
		holder.finishTime.setText(TimeUtil
				.format(items.get(position).getYhtzcj_tjsj()).substring(0, 10));
		return convertView;
	}
}
