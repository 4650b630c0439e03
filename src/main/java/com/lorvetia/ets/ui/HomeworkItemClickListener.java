/*
 * Opens CheckHomeworkOfClassesActivity with a fade for the tapped homework entry. The Bundle
 * carries the entry's tz_jc as title, the stored user id and token, and the entry's tzqz_tzid and
 * tzqz_fblbid.
 */
package com.lorvetia.ets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.activity.CheckHomeworkOfClassesActivity;
import com.lorvetia.ets.prefs.TokenStore;

class HomeworkItemClickListener implements AdapterView.OnItemClickListener {
	final HomeworkFragment fragment;

	HomeworkItemClickListener(HomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {

		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CheckHomeworkOfClassesActivity.class);

		Bundle bundle = new Bundle();
		// position indexes fragment.items, the list the adapter wraps, so the tapped row and the
		// entry read here are the same.
		bundle.putString("title", fragment.items.get(position).getTz_jc());
		bundle.putString("userid", TokenStore.getUserId());
		bundle.putString("token", TokenStore.getUserToken());
		bundle.putString("tzqz_tzid",
				fragment.items.get(position).getTzqz_tzid());
		bundle.putString("tzqz_fblbid", fragment.items.get(position)
				.getTzqz_fblbid());
		intent.putExtras(bundle);

		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.abc_fade_in,
				R.anim.abc_fade_out);

	}
}
