/*
 * A screen that puts a WebView into the content frame of TitleActivity's title bar. super.onCreate
 * must run first, because that is where the bar's views are found that setContentView, setTitle
 * and showBackwardView use.
 */
package app.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.widget.TitleActivity;

/**
 * Shows the page at the "url" extra.
 */
public class WebViewActivity extends TitleActivity {
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);
		setTitle("海报介绍");
		showBackwardView(R.string.button_backward, true);
		mWebView = (WebView) findViewById(R.id.webview);
		// Links open in this view rather than in another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}
}
