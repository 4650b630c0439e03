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
        activity.editIcon.setVisibility(8);
        activity.subIcon.setVisibility(0);
        activity.cancelIcon.setVisibility(0);
        activity.loginNameView.setVisibility(8);
        activity.nicknameView.setVisibility(8);
        activity.certificatesView.setVisibility(8);
        activity.telView.setVisibility(8);
        activity.mailView.setVisibility(8);
        activity.loginNameEdit.setVisibility(0);
        activity.nicknameEdit.setVisibility(0);
        activity.certificatesEdit.setVisibility(0);
        activity.telEdit.setVisibility(0);
        activity.mailEdit.setVisibility(0);
    }
}
