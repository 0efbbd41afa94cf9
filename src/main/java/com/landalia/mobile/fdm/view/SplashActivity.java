/*
 * Launch screen that decides whether the stored session must be dropped, asks for external storage
 * write permission and then opens the login screen. onCreate resets the logged-in state when a
 * logout is flagged or no user data is stored, and records that a database backup is needed. Once
 * permission is granted, proceed runs that backup on a background thread and logs the start.
 * Success, failure and error all lead to startLoginActivity, while a permission refusal closes the
 * activity.
 */
package com.landalia.mobile.fdm.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Window;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.network.entities.UserData;
import com.landalia.mobile.fdm.settings.UserSettings;
import com.landalia.mobile.fdm.utils.BackupManager;
import com.landalia.mobile.fdm.utils.Utils;
import com.landalia.mobile.fdm.view.login.LoginActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends Activity {

	private static final String TAG = "SplashActivity";

	/**
	 * Set in onCreate and read by proceed; true means a database-only backup runs before login.
	 */
	private boolean isBackupRequired = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_splash_screen);

		UserSettings userSettings = UserSettings.getInstance(this);
		UserData userDetails = userSettings.getUserDetails();
		// A missing flag, a flag set to true or no stored user details all force a logout and a
		// backup; the flag is then reset to false so later launches skip this unless it is set
		// again.
		if (!Hawk.contains("IS_LOGOUT_REQUIRED") ||
				Hawk.get("IS_LOGOUT_REQUIRED").equals(true) || userDetails == null) {
			isBackupRequired = true;
			Hawk.put("IS_LOGOUT_REQUIRED", false);
			UserSettings.getInstance(getApplicationContext()).saveLoggedInStatus(false);
		}
		// A logged-in user goes straight to the permission check, while others see the splash for
		// 2000 ms first.
		if (UserSettings.getInstance(getApplicationContext()).getLoggedInStatus()) {
			checkPermissions();
		} else {
			new Handler().postDelayed(this::checkPermissions, 2000);
		}

		LandaliaApplication.clearPersistedState();

		// When started from a notification, clear the notification
		Bundle intentExtras = getIntent().getExtras();
		// The extras bundle can be null on a normal launch, so it is checked before reading the
		// notification flag.
		if (intentExtras != null) {
			boolean isFromNotification = intentExtras.getBoolean("EXTRA_IS_FROM_NOTIFICATION", false);
			if (isFromNotification) {
				Utils.clearNotification();
			}
		}
	}

	/**
	 * Only the storage permission gates the app: granting it continues to login, refusing closes
	 * the splash and a rationale request shows an explanation dialog first.
	 */
	private void checkPermissions() {
		PermissionListener permissionListener = new PermissionListener() {
			@Override
			public void onPermissionGranted(PermissionGrantedResponse response) {
				proceed();
			}

			@Override
			public void onPermissionDenied(PermissionDeniedResponse response) {
				// Denial finishes the activity without opening login.
				finish();
			}

			@Override
			public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
				showPermissionRationale(token);
			}
		};

		Dexter.withActivity(this)
				.withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.withListener(permissionListener)
				.check();
	}

	/**
	 * The backup and logging run on the io scheduler and login opens on the main thread; the
	 * emitted value is ignored, so a failed backup still leads to login.
	 */
	@SuppressLint("CheckResult")
	private void proceed() {
		final SplashActivity activity = this;
		Observable.just(isBackupRequired)
				.subscribeOn(Schedulers.io())
				.flatMap(it -> {
					// When a backup is required, its SUCCESS or FAIL outcome is written to both
					// logcat and the error log; otherwise only the start is logged.
					if (it) {
						Boolean result = BackupManager.backupDbOnly();
						String msg = String.format("Application started.\nDB backup before migration to %s(%d): %s",
								"3.9.0", 426,
								result ? "SUCCESS" : "FAIL"
						);
						Log.d(TAG, msg);
						Logger.saveErrorLog(msg);
						return Observable.just(result);
					} else {
						Logger.saveErrorLog(String.format("Application started.\n%s(%d)", "3.9.0", 426));
					}
					return Observable.just(true);
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(started -> activity.startLoginActivity(), err -> {
					Logger.saveErrorLog(err.getMessage());
					activity.startLoginActivity();
				});
	}

	/**
	 * OK resumes the system permission request and Cancel cancels it; the dismiss listener calls
	 * cancelPermissionRequest whenever the dialog is dismissed, so a back press counts as a
	 * refusal.
	 */
	private void showPermissionRationale(final PermissionToken token) {
		new AlertDialog.Builder(this)
				.setTitle(R.string.permission_rationale_ext_title)
				.setMessage(R.string.permission_rationale_ext_message)
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
					dialog.dismiss();
					token.cancelPermissionRequest();
				})
				.setPositiveButton(android.R.string.ok, (dialog, which) -> {
					dialog.dismiss();
					token.continuePermissionRequest();
				})
				.setOnDismissListener(dialog -> token.cancelPermissionRequest())
				.show();
	}

	/**
	 * The splash is finished after login starts, so back from login does not return here.
	 */
	private void startLoginActivity() {
		Intent loginActivity = new Intent(SplashActivity.this, LoginActivity.class);
		startActivity(loginActivity);

		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * Shows a non-cancelable dialog whose button opens the app's store page, using the market
	 * scheme first.
	 */
	public void showUpdateDialog(Activity context) {

		new AlertDialog.Builder(context)
				.setTitle(R.string.update_dialog_new_version_available)
				.setCancelable(false)
				.setPositiveButton(R.string.update, (dialog, which) -> {
					final String appPackageName = context.getPackageName();
					try {
						// Without an app that handles the market scheme, the same page opens as a
						// web URL.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
					} catch (ActivityNotFoundException anfe) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
					}
				})
				.create().show();
	}

	private void checkSupportedVersion() {
	}
}
