/*
 * Starts a new UpdateDataTask on each click and passes this listener, whose activity field gives
 * the task the menu screen's edit fields and dialog.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class UpdateProfileClickListener implements View.OnClickListener{

    final MenuActivity activity;

    UpdateProfileClickListener(final MenuActivity menuActivity) {
        this.activity = menuActivity;
    }

    @Override
    public void onClick(final View view) {
        new UpdateDataTask(this).execute(new Void[0]);
    }
}
