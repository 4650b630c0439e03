/*
 * Checks the login form on click and starts activity.login only when both the username and
 * password fields hold text.
 */
package com.lorvetia.ets.activity;

import android.view.View;

import com.lorvetia.ets.util.UiHelper;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(
            final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * 登录功能触发
     */
    @Override
    public void onClick(final View view) {
        final String username = activity.userEditText.getText().toString();
        final String password = activity.passwordEditText.getText().toString();
        // The fields are checked in order, so with both empty only the username prompt appears.
        // The text is not trimmed, so a single space counts as filled.
        if ("".equals(username)) {
            UiHelper.showToast(activity, "请输入用户名");
        } else if ("".equals(password)) {
            UiHelper.showToast(activity, "请输入密码");
        } else {
            activity.login(username, password);
        }
    }
}
