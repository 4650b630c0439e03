/*
 * On click, resets the activity's shared pageIndex to 1 and calls loadData with mode 0, page 1 and
 * the activity's pageSize.
 */
package com.lorvetia.ets.activity;

import android.view.View;

class CheckHomeworkRefreshListener implements View.OnClickListener {
    final CheckHomeworkOfClassesActivity activity;

    CheckHomeworkRefreshListener(final CheckHomeworkOfClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.pageIndex = 1;
        activity.loadData(0, activity.pageIndex, activity.pageSize);
    }
}
