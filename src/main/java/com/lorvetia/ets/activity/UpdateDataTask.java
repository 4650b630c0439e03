/*
 * Sends the edited profile to the server off the UI thread, using the stored user id and token and
 * the five edit fields of the menu activity, reached through the listener. onPreExecute opens a
 * progress dialog that onUpdateResult dismisses. On success the activity saves the user info and a
 * toast confirms it; on a server failure or a missing result, the screen returns to read mode with
 * a message.
 */
package com.lorvetia.ets.activity;

import android.os.AsyncTask;

import com.lorvetia.ets.http.AccountApi;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.webservice.model.AndroidResult;

class UpdateDataTask extends AsyncTask<Void, Void, AndroidResult> {

    final UpdateProfileClickListener parent;

    UpdateDataTask(final UpdateProfileClickListener parent) {
        super();
        this.parent = parent;
    }

    protected AndroidResult requestUpdate(final Void... params) {
        // Arguments go in this order: id, token, login name, nickname, certificates, mail, then
        // phone. Mail comes before phone here.
        final AccountApi accountApi = new AccountApi();
        return accountApi.updateProfile(
                TokenStore.getUserId(), 
                TokenStore.getUserToken(),
                parent.activity.loginNameEdit.getText().toString(),
                parent.activity.nicknameEdit.getText().toString(),
                parent.activity.certificatesEdit.getText().toString(),
                parent.activity.mailEdit.getText().toString(),
                parent.activity.telEdit.getText().toString()
        );
    }

    protected void onUpdateResult(final AndroidResult result) {
        super.onPostExecute(result);
        parent.activity.progressDialog.dismiss();
        if (result != null) {
            if (result.getFlag().equals("success")) {
                //请求成功，保存用户信息
                parent.activity.saveUserInfo();
                UiHelper.showToast(parent.activity, "更新成功！");
            } else {
                parent.activity.showReadMode();
                UiHelper.showToast(parent.activity, result.getMsg());
            }
        } else {
            parent.activity.showReadMode();
            UiHelper.showToast(parent.activity, "更新失败！");
        }
    }

    @Override
    protected AndroidResult doInBackground(Void... params) {
        return requestUpdate(params);
    }

    @Override
    protected void onPostExecute(AndroidResult result) {
        onUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        parent.activity.progressDialog = UiHelper.showProgressDialog(parent.activity, "数据更新中...");
    }
}
