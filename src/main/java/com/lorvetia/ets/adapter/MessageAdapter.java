/*
 * Binds yhmsg messages to rows of list_messages, each showing a status marker, the title and the
 * send date. A MessageHolder kept as the row's tag caches the three child views across recycling.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.util.TimeUtil;
import com.lorvetia.ets.webservice.model.yhmsg;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<yhmsg> items;

	public MessageAdapter(Context context, ArrayList<yhmsg> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Called once for each newly inflated row.
	 */
	public void initViews(View convertView, MessageHolder holder) {
		holder.hasRead = (ImageView) convertView.findViewById(R.id.iv_hasread);
		holder.title = (TextView) convertView.findViewById(R.id.tv_title);
		holder.time = (TextView) convertView.findViewById(R.id.tv_time);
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

	@Override
	public long getItemId(int position) {
		// 获取指定位置item id
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取指定位置的view
		MessageHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_messages, null);
			holder = new MessageHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}
		// The marker shows only when the status equals 1; any other status uses GONE, so the
		// marker takes no space. Setting it in both branches clears the state left by a recycled
		// row.
		if (items.get(position).getYhmsg_status() == 1) {
			holder.hasRead.setVisibility(View.VISIBLE);
		} else {
			holder.hasRead.setVisibility(View.GONE);
		}
		holder.title.setText(items.get(position).getYhmsg_title());
		// The send time is formatted and cut to its first ten characters.
		holder.time.setText(TimeUtil
				.format(items.get(position).getYhmsg_sendtime()).substring(0,
						10));
		return convertView;
	}
}
