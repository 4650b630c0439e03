/*
 * Shows the last guide page, whose finish button leads on to login through FinishGuideListener.
 */
package com.lorvetia.ets.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;

public class GuideFragment3 extends Fragment {

	@ViewInject(R.id.bt_finishguide)
	private Button finishButton;

	private void setupListeners() {

		finishButton.setOnClickListener(new FinishGuideListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_guide3, container, false);
		// Injection has to run before setupListeners, since finishButton is only set by injecting
		// from the inflated view.
		ViewUtils.inject(this, view);
		setupListeners();
		return view;
	}

}
