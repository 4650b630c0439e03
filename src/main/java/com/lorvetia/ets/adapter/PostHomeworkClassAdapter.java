/*
 * Adapts a list of QzInfo entries to rows of list_posthomeworkofclasses, reusing row views through
 * a PostHomeworkClassHolder stored in each view's tag. For each row, getView picks a background by
 * position and shows or hides the hasPostIcon marker from the entry's tag. It then fills the
 * grade, class and year texts from the entry.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.model.QzInfo;

import java.util.ArrayList;

public class PostHomeworkClassAdapter extends BaseAdapter {
	
	/**
	 * Holds the caller's list itself, not a copy, so changes the caller makes appear the next time
	 * the list view redraws.
	 */
	private ArrayList<QzInfo> dataList;
	private Context context;
	
	public PostHomeworkClassAdapter(Context context, ArrayList<QzInfo> dataList) {
		this.context=context;
		this.dataList=dataList;
	}
	
	/**
	 * Runs once per inflated row. The views found here stay in the holder, so reused rows skip
	 * findViewById.
	 */
	public void initViewHolder(View view, final PostHomeworkClassHolder holder) {
		holder.background=(ImageView)view.findViewById(R.id.iv_bg);
		holder.hasPostIcon=(ImageView)view.findViewById(R.id.iv_haspost);
		holder.icon=(ImageView)view.findViewById(R.id.iv_icon);
		holder.gradeText=(TextView)view.findViewById(R.id.tv_grade);
		holder.classText=(TextView)view.findViewById(R.id.tv_class);
		holder.yearText=(TextView)view.findViewById(R.id.tv_year);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostHomeworkClassHolder holder=null;
		if(convertView==null) {
			convertView=View.inflate(context, R.layout.list_posthomeworkofclasses, null);
			holder=new PostHomeworkClassHolder();
			initViewHolder(convertView,holder);
			convertView.setTag(holder);
		} else {
			holder=(PostHomeworkClassHolder) convertView.getTag();
		}
		
		// Backgrounds cycle through six drawables. For example, position 7 gives 7 % 6 = 1 and so
		// item_bg2.
		switch(position%6) {
			case 0:
				holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg1));
				break;
			case 1:
				holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg2));
				break;
			case 2:
				holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg3));
				break;
			case 3:
				holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg4));
				break;
			case 4:
				holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg5));
				break;
			case 5:
				holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.item_bg6));
				break;
		}
		
		// Only a tag ending in true shows the marker, and any other ending hides it, which also
		// resets a reused row. getTag must not return null.
		if(dataList.get(position).getTag().endsWith("true")) {
			holder.hasPostIcon.setVisibility(View.VISIBLE);
		} else {
			holder.hasPostIcon.setVisibility(View.GONE);
		}
		holder.icon.setBackgroundResource(R.drawable.classes);
		// Grade and class names are joined with no separator.
		holder.gradeText.setText(dataList.get(position).getNj_mc()+dataList.get(position).getBj_mc());
		holder.classText.setText(dataList.get(position).getStruct_qymc());
		holder.yearText.setText(dataList.get(position).getQz_nf());
		
		return convertView;
	}

}
