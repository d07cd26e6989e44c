/*
 * Screen that asks the system for the permissions passed in its intent and finishes with result 0
 * when every one was granted, 1 otherwise. Callers start it through startActivityForResult, action
 * fires the system request, and onRequestPermissionsResult turns the answer into the activity
 * result.
 */
package com.meltavan.xdteacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.meltavan.xdteacher.utils.Key;
import com.meltavan.xdteacher.utils.MyActivity;

/*
 * 权限获取页面：全部授予时返回 0，拒绝任一时返回 1
 * */
public class PermissionsActivity extends MyActivity {
	public static final int PERMISSIONS_GRANTED = 0; // 权限授权
	public static final int PERMISSIONS_DENIED = 1; // 权限拒绝
	/**
	 * Not checked in onRequestPermissionsResult, because this screen makes only one request.
	 */
	private static final int PERMISSION_REQUEST_CODE = 0;
	/*启动本页面，requestCode 为 0 时也要带返回值*/
	public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(Key.INTENT_KEY, permissions);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void finId() {
	}

	@Override
	public void action() {
		ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(Key.INTENT_KEY), PERMISSION_REQUEST_CODE);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		int result = PERMISSIONS_GRANTED;
		for (int grant : grantResults) {
			// One refusal is enough: grant results {GRANTED, DENIED} end as PERMISSIONS_DENIED.
			if (grant != PackageManager.PERMISSION_GRANTED) result = PERMISSIONS_DENIED;
		}
		setResult(result);
		finish();
	}
}
