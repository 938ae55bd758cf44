/*
 * Shows one web page overlay on the stored activity and removes it again. initWebViewContent must
 * run first; the other two methods post their work to the UI thread, so they may be called from
 * any thread, and they share the single WebView.
 */
package com.games.GameLibLua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class WebViewHandler {
	private static Activity m_activity;
	private static WebView m_webView = null;

	public static void initWebViewContent(Activity activity) {
		m_activity = activity;
	}

	public static void showWebView(final String url, final int x, final int y, final int width, final int height) {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			@SuppressLint("SetJavaScriptEnabled")
			public void run() {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
				params.leftMargin = x;
				params.topMargin = y;
				// The first show creates and adds the view with JavaScript on; later shows only
				// move and resize it before loading the new URL.
				if (m_webView == null) {
					m_webView = new WebView(m_activity);
					m_webView.getSettings().setJavaScriptEnabled(true);
					m_webView.setWebViewClient(new WebViewClient());
					m_activity.addContentView(m_webView, params);
				} else {
					m_webView.setLayoutParams(params);
				}
				m_webView.loadUrl(url);
			}
		});
	}

	public static void removeWebView() {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// After removal the field is cleared, so the next show builds a fresh view.
				if (m_webView != null) {
					((ViewGroup) m_webView.getParent()).removeView(m_webView);
					m_webView.destroy();
					m_webView = null;
				}
			}
		});
	}
}
