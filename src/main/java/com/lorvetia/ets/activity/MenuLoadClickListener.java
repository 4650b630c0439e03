/*
 * On click, starts a CheckVersionTask in the background and hands it this listener, whose activity
 * field points at the menu screen.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class MenuLoadClickListener implements View.OnClickListener {

    final MenuActivity activity;

    MenuLoadClickListener(final MenuActivity menuActivity) {
        this.activity = menuActivity;
    }

    @Override
    public void onClick(final View view) {
        new CheckVersionTask(this).execute();
    }
}
