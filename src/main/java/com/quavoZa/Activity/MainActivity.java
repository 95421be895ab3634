/*
 * Registers itself as the static shared instance in onCreate and starts MainScene on the cocos2d
 * director, so scenes reach the activity through SharedActivity. Pausing stops the background
 * music through EffectManager and resuming hands the restart decision back to it. Requests to show
 * or dismiss the progress dialog are posted through one Handler, so they run in the order they
 * were made, on the thread that built the activity. The Facebook calls forward to one Facebook
 * instance held for the activity's life.
 */
package com.quavoZa.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import com.dralerix.LanvaNo.Abstract.AbstractCCActivity;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookLoginListener;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Scene.Main.MainScene;

import org.cocos2d.nodes.CCDirector;

/**
 * The activity the host starts: runs MainScene on the director and serves the scenes' calls for
 * toasts, vibration, the connection state, the progress dialog and Facebook.
 */
public class MainActivity extends AbstractCCActivity {
	/**
	 * Null until the first onCreate runs; after that it holds the latest created activity.
	 */
	private static MainActivity sActivity;

	/**
	 * Created while the activity is constructed, so it posts to that thread's looper, which is the
	 * main thread.
	 */
	private final Handler mHandler = new Handler();
	private final Facebook mFacebook = new Facebook();
	private ProgressDialog mProgressDialog;

	public static MainActivity SharedActivity() {
		return sActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before MainScene is built, so anything it reaches through SharedActivity
		// already sees this activity.
		sActivity = this;

		CCDirector.sharedDirector().runWithScene(new MainScene());
	}

	@Override
	public void onPause() {
		super.onPause();
		EffectManager.sharedManager().stopBackground();
	}

	@Override
	public void onResume() {
		super.onResume();
		EffectManager.sharedManager().conditionBackgroundPlay();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}

	public void vibrate(long milliseconds) {
		((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
	}

	/**
	 * True if either Wi-Fi or mobile reports connected, as SettingActivity checks it.
	 */
	public boolean isActiveInternet() {
		ConnectivityManager cManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobile = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// getNetworkInfo returns null for a network type the device lacks, hence the null checks
		// before isConnected.
		return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
	}

	public void handleShowProgressDialog() {
		mHandler.post(new Runnable() {
			public void run() {
				// The two true arguments make the dialog indeterminate and cancelable.
				mProgressDialog = ProgressDialog.show(MainActivity.this, null,
						"Please wait while loading...", true, true);
			}
		});
	}

	public void handleDismissProgressDialog() {
		mHandler.post(new Runnable() {
			public void run() {
				if (mProgressDialog != null)
					mProgressDialog.dismiss();
				// Clearing the field makes a second dismiss, or a dismiss with nothing shown, do
				// nothing.
				mProgressDialog = null;
			}
		});
	}

	public void setFacebookListener(FacebookLoginListener listener) {
		mFacebook.setListener(listener);
	}

	public boolean isFacebookSessionValid() {
		return mFacebook.isSessionValid();
	}

	public void facebookLogin() {
		mFacebook.authorize();
	}

	public void facebookLogout() {
		mFacebook.logout();
	}

	public void postFacebookMessage(String message) {
		mFacebook.post(message);
	}
}
