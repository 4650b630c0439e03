/*
 * Opens the class-posting screen for the tapped homework item. The extras carry the item's name,
 * ids and class lists, plus the current user id and token.
 */
package com.lorvetia.ets.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.activity.PostHomeworkOfClassesActivity;
import com.lorvetia.ets.prefs.TokenStore;

class PostHomeworkItemClickListener implements AdapterView.OnItemClickListener {

	final PostHomeworkFragment fragment;

	PostHomeworkItemClickListener(PostHomeworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(
			AdapterView<?> parent,
			View view, 
			int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),
				PostHomeworkOfClassesActivity.class);
		Bundle bundle = new Bundle();
		// position indexes fragment.items directly, which works because the adapter shows that
		// same list in the same order.
		bundle.putString("title", fragment.items.get(position).getTz_mc());
		bundle.putString("tzid", fragment.items.get(position).getTzid());
		bundle.putString("userid", TokenStore.getUserId());
		bundle.putString("token", TokenStore.getUserToken());
		bundle.putString("classid", fragment.items.get(position).getNjidstr());
		bundle.putString("haspostclassid", fragment.items.get(position).getFaBuQzidStr());
		intent.putExtras(bundle);
		fragment.startActivity(intent);
		// Fades the new screen in and this one out.
		fragment.getActivity().overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}
}
