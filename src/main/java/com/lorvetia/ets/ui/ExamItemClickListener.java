/*
 * Opens CheckExamOfClassesActivity with a fade for the tapped exam entry. The Bundle carries the
 * entry's tz_mc as title, the user id and token read from TokenStore at tap time, and the entry's
 * tzqzmk tzid, njid, fblbid and fbsj values.
 */
package com.lorvetia.ets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.activity.CheckExamOfClassesActivity;
import com.lorvetia.ets.prefs.TokenStore;

class ExamItemClickListener implements AdapterView.OnItemClickListener {

	final CheckExamFragment fragment;

	ExamItemClickListener(CheckExamFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳到详情页面
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CheckExamOfClassesActivity.class);

		Bundle bundle = new Bundle();

		// position is used directly as an index into fragment.items, so that list has to match the
		// rows the list view shows.
		bundle.putString("title", fragment.items.get(position).getTz_mc());
		bundle.putString("userid", TokenStore.getUserId());
		bundle.putString("token", TokenStore.getUserToken());
		bundle.putString("tzqzmk_tzid", fragment.items.get(position).getTzqzmk_tzid());
		bundle.putString("tzqzmk_njid", fragment.items.get(position).getTzqzmk_njid());
		bundle.putString("tzqzmk_fblbid", fragment.items.get(position).getTzqzmk_fblbid());
		bundle.putString("tzqzmk_fbsj", fragment.items.get(position).getTzqzmk_fbsj());
		intent.putExtras(bundle);

		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

	}

}
