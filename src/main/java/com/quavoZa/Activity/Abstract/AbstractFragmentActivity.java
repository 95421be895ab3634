/*
 * Fragment-hosting counterpart of AbstractActivity: onCreate opens the shared "QuavoZa"
 * preferences by reusing AbstractActivity.PREFERENCE_NAME, so both base classes read one file, but
 * it keeps no editor. Unlike AbstractActivity, each showToast call makes a fresh Toast.
 * onCreateDialog builds the same indeterminate, cancelable loading dialog for DIALOG_PROGRESS and
 * returns null for any other id.
 */
package com.quavoZa.Activity.Abstract;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

public class AbstractFragmentActivity extends FragmentActivity {
	private static final String TAG = "hoon";
	protected SharedPreferences mPreferences;
	protected String mAuthCode;
	protected String mClassName = "KTXFragmentActivity";

	public static final int DIALOG_PROGRESS = 0;

	@Override
	public void onCreate(Bundle savedStateInstance) {
		super.onCreate(savedStateInstance);

		setPreferences();
	}

	private void setPreferences() {
		// Same file name as AbstractActivity, so values written from either activity type are
		// visible to the other.
		mPreferences = getSharedPreferences(AbstractActivity.PREFERENCE_NAME,
				MODE_PRIVATE);
	}

	protected void log(String method) {
		Log.d(TAG, mClassName + "_" + method);
	}

	protected void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
	}
	
	protected void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Creates the progress dialog shown while something is loading.
	 */
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;

		// Only DIALOG_PROGRESS yields a dialog; other ids return null.
		switch (id) {
		case DIALOG_PROGRESS:
			dialog = new ProgressDialog(this);
			dialog.setMessage("Please wait while loading...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			break;
		}
		return dialog;
	}
}
