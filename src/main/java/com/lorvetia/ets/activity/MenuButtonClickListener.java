/*
 * Switches the menu screen back to read mode on click through showReadMode, the same call
 * UpdateDataTask makes after a failed update.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {

    final MenuActivity activity;

    MenuButtonClickListener(final MenuActivity menuActivity) {
        this.activity = menuActivity;
    }

    @Override
    public void onClick(final View view) {
        activity.showReadMode();
    }
}
