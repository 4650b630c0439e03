/*
 * Ends the guide by opening the login screen with a fade. It then finishes the hosting activity,
 * so back does not return to the guide; the fade call comes after startActivity so it applies to
 * that switch.
 */
package com.lorvetia.ets.ui;

import android.content.Intent;
import android.view.View;

import com.lorvetia.ets.R;
import com.lorvetia.ets.activity.LoginActivity;

class FinishGuideListener implements View.OnClickListener{

	final GuideFragment3 fragment;
	
	FinishGuideListener(GuideFragment3 fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.abc_fade_in,
				R.anim.abc_fade_out);
		fragment.getActivity().finish();
	}

}
