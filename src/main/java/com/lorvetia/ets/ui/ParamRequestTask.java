package com.lorvetia.ets.ui;

import android.os.AsyncTask;

import com.lorvetia.ets.http.UserApi;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.webservice.model.AndroidResult;

/**
 * Tells the server in the background that the message with this id has been read; the result is
 * not read after it arrives.
 */
class ParamRequestTask extends AsyncTask<Void, Void, AndroidResult> {

    final HomeFragment fragment;

    private final String id;

    ParamRequestTask(HomeFragment fragment, String id) {
        this.fragment = fragment;
        this.id = id;
    }

    /**
     * Called from doInBackground, so the network call never runs on the UI thread.
     */
    protected AndroidResult fetchData(Void[] params) {

        UserApi userApi = new UserApi();
        return userApi.readMessage(TokenStore.getUserId(), TokenStore.getUserToken(), id);
    }

    /**
     * Only passes the result to AsyncTask's default handling; no view is updated.
     */
    protected void onResult(AndroidResult result) {

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }

    @Override
    protected AndroidResult doInBackground(Void... params) {
        return fetchData(params);
    }

    @Override
    protected void onPostExecute(AndroidResult result) {
        onResult(result);
    }

}
