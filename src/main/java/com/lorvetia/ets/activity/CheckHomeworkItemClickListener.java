/*
 * Opens the completion detail screen for one row of the homework class list, or shows a toast when
 * nobody has completed that homework yet. The row is looked up in the activity's shared dataList
 * by the clicked position, so that list must match what the adapter is currently showing.
 */
package com.lorvetia.ets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.UiHelper;

class CheckHomeworkItemClickListener implements AdapterView.OnItemClickListener{

    final CheckHomeworkOfClassesActivity activity;

    CheckHomeworkItemClickListener(final CheckHomeworkOfClassesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        //tzqz_wcrs：完成人数
        if (!activity.dataList.get(position).getTzqz_wcrs().equals("0")) {
            // Reached only when the completion count text is anything but "0"; the check compares
            // strings, not numbers.
            final Intent intent = new Intent();
            intent.setClass(activity, CheckHomeworkDetailActivity.class);
            final Bundle extras = new Bundle();
            extras.putString("title", activity.dataList.get(position).getQz_mc());
            // The detail screen gets the signed-in user id and token from TokenStore, plus the
            // three tzqz ids that identify the clicked row.
            extras.putString("userid", TokenStore.getUserId());
            extras.putString("token", TokenStore.getUserToken());
            extras.putString("tzqz_tzid", activity.dataList.get(position).getTzqz_tzid());
            extras.putString("tzqz_fblbid", activity.dataList.get(position).getTzqz_fblbid());
            extras.putString("tzqz_qzid", activity.dataList.get(position).getTzqz_qzid());
            intent.putExtras(extras);
            activity.startActivity(intent);
            // Android applies the fade override only when it is called right after startActivity.
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }else{
            UiHelper.showToast(activity, "还没有人完成该作业！");
        }
    }
    
}
