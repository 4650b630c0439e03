/*
 * Opens the menu screen on click with a push-left animation, and leaves the main activity running
 * underneath because it is not finished.
 */
package com.lorvetia.ets.activity;

import android.content.Intent;
import android.view.View;

import com.lorvetia.ets.R;

class MainToMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainToMenuClickListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(activity, MenuActivity.class);
        activity.startActivity(intent);
        // The override takes effect only when it is called right after startActivity.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
