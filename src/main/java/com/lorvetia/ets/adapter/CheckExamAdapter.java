/*
 * Binds AndroidHzTzmk items to rows of list_check_exam. A row is inflated only when no recycled
 * view is passed in, and its child views are kept in a CheckExamHolder set as the view's tag. Each
 * row shows a sequence badge whose colour cycles by position, the item's name, its finish count
 * and average, and a publisher line.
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
import com.lorvetia.ets.webservice.model.AndroidHzTzmk;

import java.util.ArrayList;

public class CheckExamAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AndroidHzTzmk> items;

	public CheckExamAdapter(Context context, ArrayList<AndroidHzTzmk> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Looks up each child view once, and only when a row is first inflated; later bindings reuse
	 * these references through the tag.
	 */
	public void initViews(View convertView, CheckExamHolder holder) {
		holder.numberView = (NumberView) convertView.findViewById(R.id.iv_no);
		holder.name = (TextView) convertView.findViewById(R.id.tv_tzmc);
		holder.finishCount = (TextView) convertView
				.findViewById(R.id.tv_finishcount);
		holder.average = (TextView) convertView.findViewById(R.id.tv_average);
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
		// The id is just the position, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckExamHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_check_exam, null);
			holder = new CheckExamHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (CheckExamHolder) convertView.getTag();
		}
		// The colour repeats every five rows: position 7 gives 7 % 5 = 2, so checkhomeworkbg3, and
		// the badge shows 8. Positions are never negative, so default is not reached.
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
		holder.name.setText(items.get(position).getTz_mc());
		holder.finishCount.setText(items.get(position).getTzqzmk_wcrs());
		holder.average.setText(items.get(position).getTzqzmk_pjf());

		// Builds the publisher line only from parts that are non-null and non-empty, and keeps
		// only the first ten characters of the formatted time. With the publisher empty and a time
		// set, the text starts with the two spaces. With neither, the row gets an empty string,
		// which clears text left by a recycled view.
		String name = "";
		if (items.get(position).getTzqzmk_fbr() != null
				&& !items.get(position).getTzqzmk_fbr().equals("")) {
			name = name.concat("发布人:").concat(items.get(position).getTzqzmk_fbr());
		}
		if (items.get(position).getTzqzmk_fbsj() != null
				&& !items.get(position).getTzqzmk_fbsj().equals("")) {
			name = name
					.concat("  ")
					.concat(TimeUtil.format(
							items.get(position).getTzqzmk_fbsj())
							.substring(0, 10));
		}
		holder.postPeople.setText(name);
		return convertView;
	}
}
