/*
 * Binds xtgg notices to rows of list_notices, each showing a type label, a title and a publish
 * date. Child views are cached in a NoticeHolder on the row's tag.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.xtgg;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<xtgg> items;

	public NoticeAdapter(Context context, ArrayList<xtgg> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Runs only for rows inflated in getView.
	 */
	public void initViews(View convertView, NoticeHolder holder) {
		holder.type = (TextView) convertView.findViewById(R.id.tv_type);
		holder.title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.time = (TextView) convertView.findViewById(R.id.tv_time);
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
		// Ids equal positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_notices, null);
			holder = new NoticeHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (NoticeHolder) convertView.getTag();
		}
		// The type label is the short name with a colon appended, so a value X shows as X:.
		holder.type.setText(items.get(position).getXtgg_jc() + ":");
		holder.title.setText(items.get(position).getXtgg_mc());
		// Only the first ten characters of the formatted publish time are kept.
		holder.time.setText(TimeUtil.format(items.get(position).getXtgg_fbsj())
				.substring(0, 10));
		return convertView;
	}
}
