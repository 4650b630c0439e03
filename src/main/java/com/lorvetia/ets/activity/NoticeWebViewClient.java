/*
 * Loads each navigated URL into the same notice WebView and returns true so the system does not
 * handle the link elsewhere.
 */
package com.lorvetia.ets.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
	final NoticeActivity noticeActivity;

	NoticeWebViewClient(NoticeActivity activity) {
		noticeActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
