package com.lorvetia.ets.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorvetia.ets.app.AppManager;

/**
 * Base of the plain screens; registers each one with AppManager so logout and exit can close it.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every subclass is registered here. A subclass that overrides onCreate must call super,
		// or clearAll will not close it.
		AppManager.getInstance().addActivity(this);
	}
}
