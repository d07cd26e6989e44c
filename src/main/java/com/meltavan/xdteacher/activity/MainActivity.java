/*
 * On its first resume, checks that the permissions in Management.PERMISSIONS are granted and sends
 * the user to PermissionsActivity if any are missing. Once permissions are in place, upData posts
 * to the update endpoint, parses the reply with Gson and compares the first entry's versionNo with
 * MyApplication.ver. A newer forcible version starts a download, and a newer optional one shows a
 * confirm dialog. In every other case (no newer version, a failed request or a cancelled dialog)
 * it opens Web on the teacher page and finishes itself. MyActivity.onResume calls action(), and
 * onActivityResult goes back into the update check.
 */
package com.meltavan.xdteacher.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.meltavan.xdteacher.MyApplication;
import com.meltavan.xdteacher.R;
import com.meltavan.xdteacher.data.Json;
import com.meltavan.xdteacher.service.Service;
import com.meltavan.xdteacher.service.Url;
import com.meltavan.xdteacher.utils.Download;
import com.meltavan.xdteacher.utils.Key;
import com.meltavan.xdteacher.utils.MyActivity;
import com.meltavan.xdteacher.utils.power.Management;
import com.meltavan.xdteacher.utils.power.PermissionsChecker;

/*
 * 获取权限
 * 检查更新
 * */
public class MainActivity extends MyActivity {
	private static final int REQUEST_CODE  = 0;
	private PermissionsChecker mPermissionsChecker; // 权限检测器
	/*启动方法*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public void finId() {
	}

	@Override
	public void action() {
		// 缺少权限时，进入权限配置页面
		mPermissionsChecker = new PermissionsChecker(this);
		// When permissions are missing, the update check waits until PermissionsActivity returns
		// through onActivityResult.
		if (mPermissionsChecker.lacksPermissions(Management.PERMISSIONS)) {
			startPermissionsActivity();
		} else {
			/*需要获取的权限已经获取了*/
			upData();
		}
	}
	private void startPermissionsActivity() {
		PermissionsActivity.startActivityForResult(this,REQUEST_CODE,Management.PERMISSIONS);
	}
	/*检测更新*/
	public void upData(){
		Service service = new Service() {
			@Override
			public void onMyStart() {}
			@Override
			public void onMySuccess(String result) {
				// Only data.get(0) is consulted. Versions compare as floats: ver 1.2 against
				// versionNo 1.3 takes the update branch, and equal values go straight to Web.
				Json json = MyApplication.gson.fromJson(result,Json.class);
				float no = json.data.get(0).versionNo;
				boolean forcible = json.data.get(0).forcible;
				System.out.println("apkUrl="+json.data.get(0).getUrl());
				if(MyApplication.ver < no){
					if(forcible){
						// A forced update never launches Web from here, so this activity stays
						// open while Download runs.
						MainActivity.this.update(json.data.get(0).getUrl());
					}else{
						MainActivity.this.showConfirmAlertDialog(json.data.get(0).getUrl());
					}
				}else{
					MainActivity.this.startWebActivity();
				}
			}
			@Override
			public void onMyFailure(Throwable throwable) {
				Toast.makeText(MainActivity.this, "请求更新url失败", Toast.LENGTH_LONG).show();
				MainActivity.this.startWebActivity();
			}
		};
		// The body is null, and the endpoint is Url.service with Url.updata appended.
		service.PostAsync(Url.service + Url.updata,null);
	}
	private void update(String url) {
		new Download().UpDataing(MainActivity.this,url);
	}
	private void startWebActivity(){
		Bundle bundle = new Bundle();
		bundle.putString(Key.URL,Url.teacher);
		// Key 0 starts Web without a result, and finish() keeps this activity out of the back
		// stack, so Back from Web does not return here.
		setIntent(MainActivity.this,Web.class,bundle,0);
		finish();
	}
	/*可选更新时的提示框*/
	private void showConfirmAlertDialog(final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.update_message));
		builder.setTitle(getResources().getString(R.string.update_version));
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MainActivity.this.update(url);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				MainActivity.this.startWebActivity();
			}
		});
		builder.create().show();
	}
	/*处理权限获取的结果*/
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Any other result, including other request codes, reruns upData directly. onResume will
		// not call action() again because MyActivity's one flag is already false.
		if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) { // 拒绝权限申请
			this.finish();
		}else{
			this.upData();
		}
	}
}
