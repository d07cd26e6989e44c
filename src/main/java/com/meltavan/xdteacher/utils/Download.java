/*
 * Downloads an install package on a worker thread while a horizontal, non-cancelable progress
 * dialog counts the bytes, then opens the system installer on the UI thread. The file goes to
 * external storage, which is why the storage permissions in Management are needed. On an
 * IOException the dialog closes and a toast reports the failure.
 */
package com.meltavan.xdteacher.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/*
 * 下载安装包，存到外部存储，再打开系统安装界面
 * */
public class Download {
	public void UpDataing(final Activity activity, final String url) {
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("正在下载新版本");
		dialog.setCancelable(false);
		dialog.show();
		final File file = new File(Environment.getExternalStorageDirectory(), Uri.parse(url).getLastPathSegment());
		new Thread() {
			@Override
			public void run() {
				try {
					URLConnection conn = new URL(url).openConnection();
					// The content length becomes the bar's maximum, so the bar reads bytes
					// received out of the total.
					dialog.setMax(conn.getContentLength());
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
						dialog.incrementProgressBy(n);
					}
					out.close();
					in.close();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						}
					});
				} catch (IOException e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							Toast.makeText(activity, "下载失败", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}
}
