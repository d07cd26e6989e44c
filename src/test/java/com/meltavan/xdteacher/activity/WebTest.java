/*
 * Checks Web's own history: links go through its WebViewClient, the back key returns to the
 * previous page, and back on the first page finishes the screen. intent is also used by
 * MyActivityTest.
 */
package com.meltavan.xdteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.meltavan.xdteacher.R;
import com.meltavan.xdteacher.utils.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
	private static final String A = "http://127.0.0.1/a", B = "http://127.0.0.1/b", C = "http://127.0.0.1/c";

	/*MainActivity 交给 Web 的 Intent*/
	public static Intent intent(String url) {
		Bundle bundle = new Bundle();
		bundle.putString(Key.URL, url);
		return new Intent(RuntimeEnvironment.getApplication(), Web.class).putExtra(Key.INTENT_KEY, bundle);
	}

	private static void back(Web web) {
		// A down event reaches Web.onKeyDown just as a real back press would.
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void linksAndBackFollowTheHistory() {
		Web web = Robolectric.buildActivity(Web.class, intent(A)).setup().get();
		WebView view = web.findViewById(R.id.web);
		ShadowWebView shadow = shadowOf(view);
		assertEquals(A, shadow.getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());

		// True means Web took the link over instead of letting the WebView load it.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, B));
		assertEquals(B, shadow.getLastLoadedUrl());
		back(web);
		assertEquals(A, shadow.getLastLoadedUrl());
		/*回退后打开新链接，B 不再在记录里*/
		shadow.getWebViewClient().shouldOverrideUrlLoading(view, C);
		// Back from C lands on A, so C sits right after A.
		back(web);
		assertEquals(A, shadow.getLastLoadedUrl());
		assertFalse(web.isFinishing());
		// A is the first page, so this back finds no earlier entry and finishes Web.
		back(web);
		assertTrue(web.isFinishing());
	}
}
