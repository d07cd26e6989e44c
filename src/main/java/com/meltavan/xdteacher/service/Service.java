/*
 * Runs a form POST on a new thread and reports back on the main thread. PostAsync calls onMyStart
 * on the caller's thread first. post then reads the whole body as UTF-8 text. onMySuccess or
 * onMyFailure runs through the main-looper handler, so subclasses may touch views there.
 */
package com.meltavan.xdteacher.service;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 异步 POST 请求：在子线程里请求，结果回到主线程
 * */
public abstract class Service {
	private Handler handler = new Handler(Looper.getMainLooper());
	public abstract void onMyStart();
	public abstract void onMySuccess(String result);
	public abstract void onMyFailure(Throwable throwable);
	public void PostAsync(final String url, final String params) {
		onMyStart();
		new Thread() {
			@Override
			public void run() {
				try {
					final String result = post(url, params);
					handler.post(new Runnable() {
						@Override
						public void run() {
							onMySuccess(result);
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							onMyFailure(e);
						}
					});
				}
			}
		}.start();
	}
	/*params：已编码的表单参数，可为 null*/
	private static String post(String url, String params) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		// With null params the request still goes out as a POST, with an empty body.
		if (params != null) out.write(params.getBytes("UTF-8"));
		out.close();
		/*错误状态时 getInputStream 抛出 IOException*/
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1; ) result.write(buffer, 0, n);
		in.close();
		conn.disconnect();
		return result.toString("UTF-8");
	}
}
