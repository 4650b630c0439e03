/*
 * On click, dismisses the dialog given at construction and then starts UpdateService from the menu
 * activity. The dialog is dismissed first, so it is gone before the service is asked to start.
 */
package com.lorvetia.ets.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.lorvetia.service.UpdateService;

class UpdateServiceClickListener implements View.OnClickListener {

    final MenuActivity activity;

    private final Dialog dialog;

    UpdateServiceClickListener(final MenuActivity menuActivity, final Dialog dialog) {
        this.activity = menuActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
        final Intent intent = new Intent(activity, UpdateService.class);
        activity.startService(intent);
    }
}
