/*
 * Shows pages in one WebView and keeps its own back history. The start URL comes from the bundle
 * returned by getIn, and every link goes through open. The back key walks urlList backwards and
 * closes the screen when there is no earlier page. urlList is the history and url is the position
 * in it.
 */
package com.meltavan.xdteacher.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavan.xdteacher.R;
import com.meltavan.xdteacher.utils.Key;
import com.meltavan.xdteacher.utils.MyActivity;
import com.meltavan.xdteacher.utils.UrlList;

/*
 * 显示网页，链接在本页内打开，返回键回到上一页
 * */
public class Web extends MyActivity {
	private WebView webView;
	private UrlList<String> urlList = new UrlList<>();/*浏览记录*/
	private String url;/*当前页面*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
	}

	@Override
	public void finId() {
		webView = findViewById(R.id.web);
	}

	@Override
	public void action() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				open(url);
				// Returning true stops the WebView from loading the link itself, so every
				// navigation is recorded by open.
				return true;
			}
		});
		open(getIn().getString(Key.URL));
	}
	/*打开新页面：去掉当前页之后的记录，再记下新页面*/
	private void open(String newUrl) {
		// Going back and then following a link drops the pages ahead: A, B, back to A, then C
		// leaves A, C.
		urlList.removeNextAll(url);
		urlList.add(newUrl);
		url = newUrl;
		webView.loadUrl(url);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String pre = urlList.getPre(urlList.indexOf(url));
			if (pre == null) {
				Finish();
			} else {
				url = pre;
				webView.loadUrl(url);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
