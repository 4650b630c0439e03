/*
 * Screen for choosing classes when posting homework: a grid backed by PostHomeworkClassAdapter
 * over classList, with loading started through PostHomeworkLoadTask. Grid taps, error-screen
 * reloads and the back button are handled by separate listener classes that receive this activity
 * and can reach its package-private lists, views and progress dialog.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Display;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.adapter.PostHomeworkClassAdapter;
import com.lorvetia.ets.model.QzInfo;
import com.lorvetia.ets.webservice.model.AndroidQyQz;

import java.util.ArrayList;

/**
 * 发布作业选免班级
 * 
 */
public class PostHomeworkOfClassesActivity extends BaseActivity   {

	@ViewInject(R.id.ib_return)
	private RelativeLayout backButton; // 返回按钮

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_reload)
	TextView reloadView; // 重新加载按钮

	@ViewInject(R.id.tv_emsg)
	TextView errorMsgView; // 错误消息

	@ViewInject(R.id.loading)
	LinearLayout loadingLayout; // 加载中的界面

	@ViewInject(R.id.error)
	LinearLayout errorLayout; // 加载异常的界面

	@ViewInject(R.id.gridview)
	private GridView gridView;

	/**
	 * Of these lists only classList is handed to the adapter; myClassList starts null, while the
	 * others are created empty in onCreate.
	 */
	ArrayList<AndroidQyQz> myClassList;// 我的班级列表
	ArrayList<AndroidQyQz> cacheList;
	ArrayList<QzInfo> classList; // 始存数据集合

	PostHomeworkClassAdapter classAdapter; // 适配器

	/**
	 * Set from the Intent in loadData, which reads its title, so extras must be present.
	 */
	Bundle extras; // 接受数据
	ArrayList<Boolean> checkedList;

	ProgressDialog progressDialog; // 加载进度框
	int screenWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choiseclasses);
		ViewUtils.inject(this); // 在onContent后注入视图

		cacheList = new ArrayList<AndroidQyQz>();
		checkedList = new ArrayList<Boolean>();
		classList = new ArrayList<QzInfo>();

		// The grid is bound to the still-empty classList before any loading starts.
		classAdapter = new PostHomeworkClassAdapter(this, classList);
		gridView.setAdapter(classAdapter);
		// The task starts before listeners are bound, but its main-thread results arrive only
		// after onCreate returns, by which time the listeners are in place.
		loadData();
		bindListeners();

	}

	/*** 在onCreate方法中通过AsyncTask加载任务列表数据 ***/

	final void loadData() {
		extras = getIntent().getExtras();
		titleView.setText(extras.getString("title"));

		Display display = getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		PostHomeworkLoadTask task = new PostHomeworkLoadTask(this);
		task.execute();
	}

	/**
	 * bindListeners 绑定监听器
	 * 
	 */
	@SuppressLint("InflateParams")
	private void bindListeners() {
		// 选择班级后的事件
		gridView.setOnItemClickListener(new PostHomeworkItemClickListener(this));

		// 加载异常界面中的点击事件重新加载数据
		errorLayout.setOnClickListener(new PostHomeworkReloadClickListener(this));

		// 返回
		backButton.setOnClickListener(new PostHomeworkBackClickListener(this));
	}
}
