/*
 * Holds process-wide state for the app: one shared Gson instance and the app's own version as a
 * float, read once in onCreate.
 */
package com.meltavan.xdteacher;

import android.app.Application;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

/*
 * 全局：Gson 与本应用的版本号
 * */
public class MyApplication extends Application {
	public static Gson gson = new Gson();
	public static float ver;/*本应用的版本，取自清单的 versionName*/
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// A versionName such as "1.0" becomes 1.0f; a name that is not a number throws
			// NumberFormatException during startup.
			ver = Float.parseFloat(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
