/*
 * Shows the first guide page by inflating its fixed layout without attaching it to the container,
 * which the fragment manager does itself.
 */
package com.lorvetia.ets.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvetia.ets.R;

public class GuideFragment1 extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide1, container, false);
	}

}
