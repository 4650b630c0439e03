/*
 * Opens the exam detail screen for a tapped row of the per-class exam list, or shows a toast
 * instead when that row's completion count is the string "0". The row's title, the stored user id
 * and token, and five tzqzmk_ ids are handed to the new screen in a Bundle.
 */
package com.lorvetia.ets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.UiHelper;

class CheckExamOfClassesItemClickListener implements AdapterView.OnItemClickListener {
	final CheckExamOfClassesActivity activity;

	CheckExamOfClassesItemClickListener(CheckExamOfClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The test is an exact string comparison, so a value such as "00" still opens the detail
		// screen.
		if (!activity.dataList.get(position).getTzqzmk_wcrs().equals("0")) {
			Intent intent = new Intent();
			intent.setClass(activity, CheckExamDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("title", activity.dataList.get(position).getQz_mc());
			bundle.putString("userid", TokenStore.getUserId());
			bundle.putString("token", TokenStore.getUserToken());
			bundle.putString("tzqzmk_tzid", activity.dataList.get(position).getTzqzmk_tzid());
			bundle.putString("tzqzmk_njid", activity.dataList.get(position).getTzqzmk_njid());
			bundle.putString("tzqzmk_fblbid", activity.dataList.get(position).getTzqzmk_fblbid());
			bundle.putString("tzqzmk_fbsj", activity.dataList.get(position).getTzqzmk_fbsj());
			bundle.putString("tzqzmk_qzid", activity.dataList.get(position).getTzqzmk_qzid());
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// The fade animations replace the default transition for this start.
			activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		} else {
			UiHelper.showToast(activity, "还没有人完成该考试！");
		}
	}
}
