/*
 * Loads the current user's messages off the main thread and installs them in HomeFragment's
 * message list. doInBackground calls fetchMessages, which asks UserApi using the id and token from
 * TokenStore. onPostExecute then passes the reply to onResult on the main thread. On success with
 * a non-empty list, the messages are sorted with order 2, shown through a MessageAdapter and wired
 * to a MessageItemClickListener. Every other outcome only shows a toast.
 */
package com.lorvetia.ets.ui;

import android.os.AsyncTask;

import com.lorvetia.ets.adapter.MessageAdapter;
import com.lorvetia.ets.http.UserApi;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.webservice.model.AndroidResult;
import com.lorvetia.ets.webservice.model.yhmsg;

import java.util.ArrayList;

class MessageLoadTask extends AsyncTask<Void, Void, AndroidResult> {

    final HomeFragment fragment;

    MessageLoadTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    protected AndroidResult fetchMessages(Void[] params) {

        UserApi userApi = new UserApi();
        return userApi.getMessages(TokenStore.getUserId(), TokenStore.getUserToken());
    }

    protected void onResult(AndroidResult result) {

        super.onPostExecute(result);
        if (result != null) {
            if (result.getFlag().equals("success")) {
                ArrayList<yhmsg> messages = result.getYhmsgList();
                if (messages != null && messages.size() != 0) {
                    // Sorting happens before the adapter and click listener receive the list, and
                    // both get this same instance, so a clicked position picks the message shown
                    // in that row.
                    fragment.sortMessages(messages, 2);
                    MessageAdapter adapter = new MessageAdapter(fragment.getActivity(), messages);
                    fragment.messageList.setAdapter(adapter);
                    fragment.messageList.setOnItemClickListener(new MessageItemClickListener(this, messages));
                } else {
                    UiHelper.showToast(fragment.getActivity(), "暂无消息信息!");
                }
            } else {
                UiHelper.showToast(fragment.getActivity(), result.getMsg());
            }

        } else {
            UiHelper.showToast(fragment.getActivity(), "获取消息失败!");
        }
    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
    }

    @Override
    protected AndroidResult doInBackground(Void... params) {
        return fetchMessages(params);
    }

    @Override
    protected void onPostExecute(AndroidResult result) {
        onResult(result);
    }

}
