/*
 * Turns a list of AndroidYhtzcj records into rows of list_quary_homework, reusing inflated rows
 * through a QueryHomeworkHolder kept in each view's tag. For each row, getView cuts the
 * getYhtzcj_tjsj string into year, month and day texts and fills the type, name and mark with a 分
 * suffix. It then paints the year and header strips with one of six colours chosen by position.
 */
package com.lorvetia.ets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.webservice.model.AndroidYhtzcj;

import java.util.ArrayList;

public class QueryHomeworkAdapter extends BaseAdapter {
	
	/**
	 * The caller's own list is kept by reference, so rows added to it appear once the list view is
	 * told the data changed.
	 */
	private ArrayList<AndroidYhtzcj> dataList;
	private Context context;
	
	public QueryHomeworkAdapter(Context context, ArrayList<AndroidYhtzcj> dataList) {
		this.context=context;
		this.dataList=dataList;
	}
	
	/**
	 * Called only for a freshly inflated row; the found views then stay in the holder for reuse.
	 */
	public void initViewHolder(View view, final QueryHomeworkHolder holder) {
		holder.yearText=(TextView)view.findViewById(R.id.tv_year);
		holder.monthText=(TextView)view.findViewById(R.id.tv_month);
		holder.dayText=(TextView)view.findViewById(R.id.tv_day);
		holder.nameText=(TextView)view.findViewById(R.id.tv_name);
		holder.markText=(TextView)view.findViewById(R.id.tv_mark);
		holder.typeText=(TextView)view.findViewById(R.id.tv_type);
		holder.yearLayout=(LinearLayout)view.findViewById(R.id.ll_year);
		holder.headLayout=(LinearLayout)view.findViewById(R.id.ll_head);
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
		QueryHomeworkHolder holder=null;
		if(convertView==null) {
			convertView=View.inflate(context, R.layout.list_quary_homework, null);
			holder=new QueryHomeworkHolder();
			initViewHolder(convertView,holder);
			convertView.setTag(holder);
		} else {
			holder=(QueryHomeworkHolder) convertView.getTag();
		}
		
		// Characters 0 to 3 go to the year text, 4 and 5 to month and 6 and 7 to day. A string
		// shorter than eight characters throws StringIndexOutOfBoundsException.
		holder.yearText.setText(dataList.get(position).getYhtzcj_tjsj().substring(0, 4));
		holder.monthText.setText(dataList.get(position).getYhtzcj_tjsj().substring(4, 6));
		holder.dayText.setText(dataList.get(position).getYhtzcj_tjsj().substring(6, 8));
		holder.typeText.setText(dataList.get(position).getFblb_mc());
		holder.nameText.setText(dataList.get(position).getTz_jc());
		// The mark is shown with 分 appended, and a null mark would print as the text null.
		holder.markText.setText(dataList.get(position).getYhtzcj_cj()+"分");
		
		// Both strips share one of six colours. For example, position 8 gives 8 % 6 = 2 and so
		// posthomeworkbg3. Setting the colour on every call recolours reused rows.
		switch(position%6) {
			case 0:
				holder.yearLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg1));
				holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg1));
				break;
			case 1:
				holder.yearLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg2));
				holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg2));
				break;
			case 2:
				holder.yearLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg3));
				holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg3));
				break;
			case 3:
				holder.yearLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg4));
				holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg4));
				break;
			case 4:
				holder.yearLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg5));
				holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg5));
				break;
			case 5:
				holder.yearLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg6));
				holder.headLayout.setBackgroundColor(context.getResources().getColor(R.color.posthomeworkbg6));
				break;
		}
		
		return convertView;
	}

}
