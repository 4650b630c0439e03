/*
 * Copies the remember-password checkbox state into the login activity's remembered field, which
 * LoginTask reads after a successful login to decide whether to store the credentials.
 */
package com.lorvetia.ets.activity;

import android.widget.CompoundButton;

class RememberPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    RememberPasswordCheckListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        activity.remembered = checked;
    }
}
