/*
 * Binds AndroidTkTz items to rows of list_posthomework. Each row has a background image, an icon,
 * a name and a badge shown when the item counts as posted. The background and the icon pair up and
 * cycle every six rows, and child views are cached in a HomeworkPostHolder stored as the row's
 * tag.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.webservice.model.AndroidTkTz;

import java.util.ArrayList;

public class HomeworkPostAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<AndroidTkTz> items;

	public HomeworkPostAdapter(Context context, ArrayList<AndroidTkTz> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Fills the holder once per inflated row; getView then reads it back from the tag.
	 */
	public void initViews(View convertView, HomeworkPostHolder holder) {
		holder.bg = (ImageView) convertView.findViewById(R.id.iv_bg);
		holder.hasPost = (ImageView) convertView.findViewById(R.id.iv_haspost);
		holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
		holder.name = (TextView) convertView.findViewById(R.id.tv_name);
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
		HomeworkPostHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_posthomework, null);
			holder = new HomeworkPostHolder();
			initViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (HomeworkPostHolder) convertView.getTag();
		}
		// Six background and icon pairs repeat down the list: position 8 gives 8 % 6 = 2, so
		// item_bg3 with homework3. Positions are non-negative, so default is unreachable.
		switch (position % 6) {
		case 0:
			holder.bg.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.item_bg1));
			holder.icon.setBackgroundResource(R.drawable.homework1);
			break;
		case 1:
			holder.bg.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.item_bg2));
			holder.icon.setBackgroundResource(R.drawable.homework2);
			break;
		case 2:
			holder.bg.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.item_bg3));
			holder.icon.setBackgroundResource(R.drawable.homework3);
			break;
		case 3:
			holder.bg.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.item_bg4));
			holder.icon.setBackgroundResource(R.drawable.homework4);
			break;
		case 4:
			holder.bg.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.item_bg5));
			holder.icon.setBackgroundResource(R.drawable.homework5);
			break;
		case 5:
			holder.bg.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.item_bg6));
			holder.icon.setBackgroundResource(R.drawable.homework6);
			break;
		default:
			break;
		}
		// Only the exact string "true" shows the badge; any other value hides it with INVISIBLE,
		// which keeps its layout space. Both branches set the visibility, so a recycled row cannot
		// keep a stale badge.
		if (items.get(position).getYiFaBu().equals("true")) {
			holder.hasPost.setVisibility(View.VISIBLE);
		} else {
			holder.hasPost.setVisibility(View.INVISIBLE);
		}
		holder.name.setText(items.get(position).getTz_mc());
		return convertView;
	}
}
