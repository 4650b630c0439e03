/*
 * Displays a web page whose title and URL arrive as Intent extras, in a WebView with JavaScript,
 * DOM and database storage, caching and zoom turned on. Page callbacks go to NoticeWebViewClient,
 * and the back key steps back through the WebView's history before leaving the activity.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;

/**
 * 公告
 * 
 */
public class NoticeActivity extends BaseActivity   {

	@ViewInject(R.id.ib_return)
	private RelativeLayout backButton; // 返回按钮

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@ViewInject(R.id.webview)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		ViewUtils.inject(this); // 在onContent后注入视图
		initWebView();
		bindListeners();
	}

	private void bindListeners() {
		// 返回
		backButton.setOnClickListener(new NoticeBackClickListener(this));
	}

	/**
	 * 初始化WebView
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// Requires extras with title and url keys; getExtras is null when the Intent carries none.
		Bundle bundle = getIntent().getExtras();
		
		titleView.setText(bundle.getString("title"));
		// WebSettings：WebView与用户交互支持，WebView本身可以通过缓存和数据的优化减少网络数据加载，提高用户体验。
		// 设置javascript 开关
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// 优先加载
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 缓存模式
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// 开启 DOM storage API 功能
		settings.setDomStorageEnabled(true);
		// 开启 database storage API 功能
		settings.setDatabaseEnabled(true);
		// 开启 Application Caches 功能
		settings.setAppCacheEnabled(true);
		// 支持viewport
		settings.setUseWideViewPort(true);
		// 启用WebView的概览模式
		settings.setLoadWithOverviewMode(true);
		// 开启webview本身的缩放控件
		settings.setBuiltInZoomControls(true);
		// 支持webview的缩放，默认为true。
		settings.setSupportZoom(true);
		webView.loadUrl(bundle.getString("url"));

		// 自定义 WebViewClient
		webView.setWebViewClient(new NoticeWebViewClient(this));
	}

	/**
	 * 在WebView活动之后的时候 按返回键Activity不退出 而是退回到浏览器开启之前页面
	 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves through the page history only while the WebView can go back; other keys, and
		// back on the first page, go to BaseActivity's handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
