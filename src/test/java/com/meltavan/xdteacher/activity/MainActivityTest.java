/*
 * Robolectric tests that drive MainActivity's startup against a local TeachingService. serve
 * starts the server with a version and a forcible flag and points Url.service and Url.teacher at
 * it. start builds MainActivity with or without the storage permissions granted. await pumps the
 * main looper until the worker thread's result arrives. Each test checks where startup leads: the
 * Web screen with Url.teacher, the installer with the served bytes, an update dialog, a failure
 * toast or the permissions screen. stop shuts the server down after every test.
 */
package com.meltavan.xdteacher.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.meltavan.xdteacher.R;
import com.meltavan.xdteacher.service.Url;
import com.meltavan.xdteacher.utils.Key;
import com.meltavan.xdteacher.utils.power.Management;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubs.TeachingService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/*从 MainActivity 启动，连到 stubs/ 里的教学服务替身*/
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Content of the served package; assertInstaller compares the downloaded file with it byte for
	 * byte.
	 */
	private static final byte[] APK = {'P', 'K', 3, 4, 42};
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private TeachingService service;

	/*替身以给定版本回答，Url 指向它*/
	private void serve(float version, boolean forcible) throws Exception {
		File apk = folder.newFile("xdteacher.apk");
		Files.write(apk.toPath(), APK);
		// Port 0 lets the system pick a free port, which url then reports.
		service = new TeachingService(0, version, forcible, apk);
		Url.service = service.url();
		// Set from the new Url.service so the login page also points at the local server;
		// assertWeb compares against this value.
		Url.teacher = Url.service + Url.projectUrl + "login.html";
	}

	@After
	public void stop() {
		service.stop();
	}

	private static MainActivity start(boolean granted) {
		// Without this grant MainActivity opens PermissionsActivity first, as
		// permissionsScreenAnswers checks.
		if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Management.PERMISSIONS);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/*等子线程的结果回到主线程*/
	private static void await(Callable<Boolean> done) throws Exception {
		// Gives up after 10 seconds. Each round sleeps 20 ms so the worker can progress, then runs
		// the tasks it posted to the main looper.
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Intent awaitStarted(MainActivity main) throws Exception {
		// peek leaves the intent queued, so the following get returns the same one.
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity();
	}

	private static void assertWeb(Intent intent) {
		assertEquals(Web.class.getName(), intent.getComponent().getClassName());
		assertEquals(Url.teacher, intent.getBundleExtra(Key.INTENT_KEY).getString(Key.URL));
	}

	private void assertInstaller(Intent intent) throws Exception {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// Reads back the file the installer intent points to, so the download must have written
		// exactly the served bytes.
		assertArrayEquals(APK, Files.readAllBytes(new File(intent.getData().getPath()).toPath()));
	}

	@Test
	public void sameVersionOpensTheWebScreen() throws Exception {
		serve(1.0f, true);
		MainActivity main = start(true);
		Intent intent = awaitStarted(main);
		assertWeb(intent);
		assertTrue(main.isFinishing());
		// Building Web from the captured intent checks that the bundle is in the form Web reads:
		// its WebView loads Url.teacher.
		Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
		assertEquals(Url.teacher, shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void newerForcibleVersionDownloadsAndInstalls() throws Exception {
		// 1.1 is newer than the 1.0 that sameVersionOpensTheWebScreen treats as current, and
		// forcible skips the prompt.
		serve(1.1f, true);
		assertInstaller(awaitStarted(start(true)));
	}

	@Test
	public void newerOptionalVersionAsks() throws Exception {
		serve(1.1f, false);
		MainActivity main = start(true);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the optional update prompt still leads on to the Web screen.
		dialog.cancel();
		assertWeb(awaitStarted(main));

		MainActivity again = start(true);
		// A second start must show a new dialog, so the wait compares against the old one rather
		// than null.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		// The positive button accepts the update and leads on to the installer.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertInstaller(awaitStarted(again));
	}

	@Test
	public void failedRequestShowsToast() throws Exception {
		serve(1.0f, false);
		// With the server stopped before start, the update request fails; the toast appears and
		// Web still opens.
		service.stop();
		MainActivity main = start(true);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请求更新url失败", ShadowToast.getTextOfLatestToast());
		assertWeb(awaitStarted(main));
	}

	/*缺少权限：打开权限页面；拒绝则关闭，授予则检查更新*/
	@Test
	public void permissionsScreenAnswers() throws Exception {
		serve(1.0f, false);
		// Denied case first, then granted, each with a fresh MainActivity built without any grant.
		for (boolean grant : new boolean[]{false, true}) {
			MainActivity main = start(false);
			ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(PermissionsActivity.class.getName(), request.intent.getComponent().getClassName());
			// Code 0 passes through PermissionsActivity.startActivityForResult unchanged.
			assertEquals(0, request.requestCode);
			PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, request.intent).setup().get();
			String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
			assertEquals(Arrays.asList(Management.PERMISSIONS), Arrays.asList(asked));
			int[] results = new int[asked.length];
			Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
			// Feeds an answer straight into the screen, as if the user had answered the system
			// dialog.
			screen.onRequestPermissionsResult(0, asked, results);
			assertTrue(screen.isFinishing());
			shadowOf(main).clearNextStartedActivities();/*去掉系统的权限请求*/
			// Hands the screen's result code back to MainActivity: 1 must close it, 0 must lead on
			// to the update check and then Web.
			shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), null);
			if (grant) {
				assertWeb(awaitStarted(main));
			} else {
				assertTrue(main.isFinishing());
			}
		}
	}
}
