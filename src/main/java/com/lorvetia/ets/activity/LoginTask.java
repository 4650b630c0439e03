/*
 * Signs the user in off the UI thread and then stores the session. onPreExecute opens a progress
 * dialog that onLoginResult dismisses, and the background step sends the typed username and
 * password through AccountApi. On success the result's msg is kept as the token, the credentials
 * are stored if remembered is set, the profile is saved to the local database and the main screen
 * replaces the login screen. A failure shows the server's message, or a fixed text when no result
 * came back.
 */
package com.lorvetia.ets.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.lorvetia.ets.http.AccountApi;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.prefs.UserPrefs;
import com.lorvetia.ets.db.UserInfoDao;
import com.lorvetia.ets.util.UiHelper;
import com.lorvetia.ets.webservice.model.AndroidResult;
import com.lorvetia.ets.webservice.model.AndroidUserInfo;

class LoginTask extends AsyncTask<Void, Void, AndroidResult> {

    private final String username;
    private final String password;
    final LoginActivity activity;

    LoginTask(
            final LoginActivity activity,
            final String username,
            final String password) {
        super();
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    /**
     * 登录操作
     */
    protected AndroidResult login(final Void... params) {
        final AccountApi accountApi = new AccountApi();
        return accountApi.login(username, password);
    }

    /**
     * 登录数据处理
     */
    protected void onLoginResult(final AndroidResult result) {
        super.onPostExecute(result);
        // The dialog is dismissed before any branch, so every outcome, failures included, clears
        // the dialog opened in onPreExecute.
        activity.progressDialog.dismiss();
        if (result != null) {
            if (result.getFlag().equals("success")) {
                //即时修改全局token数值
                TokenStore.setUserId(username);
                // On success the msg field carries the token, stored alongside the typed username
                // as the user id.
                TokenStore.setUserToken(result.getMsg());

                //存储用户密码到设置文件
                UserPrefs.setRememberUser(activity.remembered);
                if (activity.remembered) {
                    UserPrefs.setUserName(username);
                    UserPrefs.setUserPassword(password);
                }
                //将个人信息更新到数据库
                final UserInfoDao infoDao = new UserInfoDao(activity);
                final AndroidUserInfo info = result.getAndroidUserInfo();
                // Works as an upsert keyed by username: an existing row for that member number is
                // updated, otherwise the profile is inserted.
                if (infoDao.findByMemberNo(username) != null) {
                    infoDao.update(info, username);
                } else {
                    infoDao.insert(info);
                }
                //记录教师身份
                TokenStore.setIsTeacher(info.getIsTeacher());

                //转入主界面页面
                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                // Finishing removes the login screen, so Back from the main screen does not return
                // to it.
                activity.finish();
            } else {
                UiHelper.showToast(activity, result.getMsg());
            }
        } else {
            UiHelper.showToast(activity, "登录失败！");
        }
    }

    @Override
    protected AndroidResult doInBackground(Void... params) {
        return login(params);
    }

    @Override
    protected void onPostExecute(AndroidResult result) {
        onLoginResult(result);
    }

    /**
     * 登录处理进程显示
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = UiHelper.showProgressDialog(activity, "登录中...");
    }
}
