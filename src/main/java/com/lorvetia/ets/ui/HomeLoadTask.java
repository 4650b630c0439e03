/*
 * Starts the home screen's notice load and then its user message load, each through the fragment's
 * own task; the pre and post steps only call the base class.
 */
package com.lorvetia.ets.ui;

import android.os.AsyncTask;

class HomeLoadTask extends AsyncTask<Void, Void, Void> {
	final HomeFragment fragment;
	
	HomeLoadTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	protected Void doInBackground(Void... args) {
		fragment.loadNotices();
		fragment.loadUserMessages();

		return null;
	}

	@Override
	protected void onPostExecute(Void args) {
		super.onPostExecute(args);
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
