/*
 * Leaves the menu by finishing its activity; the push_right animation pair is set right after
 * finish() so it applies to this exit.
 */
package com.lorvetia.ets.activity;

import android.view.View;

import com.lorvetia.ets.R;

class MenuBackClickListener implements View.OnClickListener {
	final MenuActivity menuActivity;

	MenuBackClickListener(MenuActivity activity) {
		menuActivity = activity;
	}

	@Override
	public void onClick(View v) {
		menuActivity.finish();
		menuActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
