/*
 * Binds AndroidYhtzcj submissions to rows of list_check_homeworkdetail: a fixed avatar, the member
 * name, the score and the submit date. A HomeworkDetailHolder on each row's tag keeps the child
 * views, so recycled rows skip findViewById.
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

public class HomeworkDetailAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AndroidYhtzcj> items;

	public HomeworkDetailAdapter(Context context, ArrayList<AndroidYhtzcj> items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Runs only when getView inflates a new row.
	 */
	public void initViews(View convertView, HomeworkDetailHolder holder) {
		holder.head = (RoundImageView) convertView.findViewById(R.id.riv_head);
		holder.name = (TextView) convertView.findViewById(R.id.tv_name);
		holder.score = (TextView) convertView.findViewById(R.id.tv_score);
		holder.finishTime = (TextView) convertView
				.findViewById(R.id.tv_finishtime);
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
		// The position serves as the id, so it changes whenever earlier items are added or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeworkDetailHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_check_homeworkdetail, null);
			holder = new HomeworkDetailHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkDetailHolder) convertView.getTag();
		}
		// Reset on each bind so that recycled rows start from the userbg image.
		holder.head.setImageResource(R.drawable.userbg);
		holder.name.setText(items.get(position).getMember_mc());
		holder.score.setText(items.get(position).getYhtzcj_cj());
		// Shows only the first ten characters of the formatted submit time.
		holder.finishTime.setText(TimeUtil
				.format(items.get(position).getYhtzcj_tjsj()).substring(0, 10));
		return convertView;
	}
}
