/*
 * Binds AndroidHzTz homework summaries to rows of list_check_homework, one row per item in list
 * order. Each row shows a numbered badge coloured by position, the short name, the finish count,
 * the total, the average, the average time in minutes and a publisher line. Child views are cached
 * in a HomeworkHolder on the row's tag.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.view.NumberView;
import com.lorvetia.ets.webservice.model.AndroidHzTz;

import java.util.ArrayList;

public class HomeworkAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AndroidHzTz> items;

	public HomeworkAdapter(Context context, ArrayList<AndroidHzTz> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Called only for freshly inflated rows; recycled rows get their holder back from the tag
	 * instead.
	 */
	public void initViews(View convertView, HomeworkHolder holder) {
		holder.numberView = (NumberView) convertView.findViewById(R.id.iv_no);
		holder.name = (TextView) convertView.findViewById(R.id.tv_tzmc);
		holder.finishCount = (TextView) convertView
				.findViewById(R.id.tv_finishcount);
		holder.total = (TextView) convertView.findViewById(R.id.tv_total);
		holder.average = (TextView) convertView.findViewById(R.id.tv_average);
		holder.avgTime = (TextView) convertView.findViewById(R.id.tv_avertime);
		holder.postPeople = (TextView) convertView
				.findViewById(R.id.tv_postpeople);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkHolder holder = null;
		if (convertView == null) {
			convertView = View
					.inflate(context, R.layout.list_check_homework, null);
			holder = new HomeworkHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkHolder) convertView.getTag();
		}
		// Five colours repeat down the list: position 12 gives 12 % 5 = 2, so checkhomeworkbg3,
		// with badge number 13.
		switch (position % 5) {
		case 0:
			holder.numberView.setBgColor(context.getResources().getColor(
					R.color.checkhomeworkbg1));
			break;
		case 1:
			holder.numberView.setBgColor(context.getResources().getColor(
					R.color.checkhomeworkbg2));
			break;
		case 2:
			holder.numberView.setBgColor(context.getResources().getColor(
					R.color.checkhomeworkbg3));
			break;
		case 3:
			holder.numberView.setBgColor(context.getResources().getColor(
					R.color.checkhomeworkbg4));
			break;
		case 4:
			holder.numberView.setBgColor(context.getResources().getColor(
					R.color.checkhomeworkbg5));
			break;
		default:
			break;
		}
		holder.numberView.setNumber(position + 1);
		holder.name.setText(items.get(position).getTz_jc());
		holder.finishCount.setText(items.get(position).getTzqz_wcrs());
		holder.total.setText(items.get(position).getTz_fs());
		holder.average.setText(items.get(position).getTzqz_pjf());
		// A minutes suffix is appended to the average time, so a value of 25 reads 25分钟.
		holder.avgTime.setText(items.get(position).getTzqz_pjys() + "分钟");

		// The publisher and the date are added only when non-null and non-empty. Publisher A with
		// no time gives 发布人:A, while a time alone gives two spaces followed by the first ten
		// characters of the formatted time.
		String name = "";
		if (items.get(position).getFbr() != null
				&& !items.get(position).getFbr().equals("")) {
			name = name.concat("发布人:").concat(items.get(position).getFbr());
		}
		if (items.get(position).getFbsj() != null
				&& !items.get(position).getFbsj().equals("")) {
			name = name
					.concat("  ")
					.concat(TimeUtil.format(
							items.get(position).getFbsj()).substring(0, 10));
		}
		// Set even when empty, so a recycled row does not keep an earlier publisher line.
		holder.postPeople.setText(name);
		return convertView;
	}
}
