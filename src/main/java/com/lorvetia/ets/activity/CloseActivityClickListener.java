/*
 * Finishes the owning homework class list activity when the bound view is clicked, which closes
 * that screen.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener{

    final CheckHomeworkOfClassesActivity activity;

    CloseActivityClickListener(final CheckHomeworkOfClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
