/*
 * Handler bound to a HomeFragment; handleMessage only passes each message on to the base Handler.
 */
package com.lorvetia.ets.ui;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler{

	final HomeFragment fragment;
	
	HomeHandler(HomeFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
