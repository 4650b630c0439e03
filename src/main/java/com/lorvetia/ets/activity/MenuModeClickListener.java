/*
 * Switches the profile panel of the menu screen into edit mode. The edit icon is hidden while
 * subIcon and cancelIcon appear. The five read-only views for login name, nickname, certificates,
 * phone and mail are hidden, and their matching edit fields are shown in their place.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class MenuModeClickListener implements View.OnClickListener {

    final MenuActivity activity;

    MenuModeClickListener(final MenuActivity menuActivity) {
        this.activity = menuActivity;
    }

    @Override
    public void onClick(final View view) {
        //设置与编辑按钮切换
        activity.editIcon.setVisibility(View.GONE);
        activity.subIcon.setVisibility(View.VISIBLE);
        activity.cancelIcon.setVisibility(View.VISIBLE);
        activity.loginNameView.setVisibility(View.GONE);
        activity.nicknameView.setVisibility(View.GONE);
        activity.certificatesView.setVisibility(View.GONE);
        activity.telView.setVisibility(View.GONE);
        activity.mailView.setVisibility(View.GONE);
        activity.loginNameEdit.setVisibility(View.VISIBLE);
        activity.nicknameEdit.setVisibility(View.VISIBLE);
        activity.certificatesEdit.setVisibility(View.VISIBLE);
        activity.telEdit.setVisibility(View.VISIBLE);
        activity.mailEdit.setVisibility(View.VISIBLE);
    }
}
