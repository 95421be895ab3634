/*
 * Base activity for the app's screens: onCreate opens the private "QuavoZa" preferences and keeps
 * one editor for them, then builds a single Toast that showToast retargets with new text on every
 * call. The log and toast helpers work only once onCreate has run, since the preferences and toast
 * are created there. onCreateDialog builds the loading dialog for DIALOG_PROGRESS.
 */
package com.quavoZa.Activity.Abstract;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * Base activity that opens the shared "QuavoZa" preferences and provides tagged logging and a
 * single reusable toast.
 */
public class AbstractActivity extends Activity {
	public static final String PREFERENCE_NAME = "QuavoZa";
	public static final String TAG = "hoon";
	/**
	 * Created once per activity in setPreferences, so subclasses share one editor for all their
	 * writes.
	 */
	protected SharedPreferences.Editor mEditor;
	protected SharedPreferences mPreferences;
	protected String mClassName = "AbstractActivity";
	private Toast mToast;

	public static final int DIALOG_PROGRESS = 0;

	@Override
	public void onCreate(Bundle savedStateInstance) {
		super.onCreate(savedStateInstance);
		
		setPreferences();
		
		// Created with empty text and reused, so repeated showToast calls update one toast instead
		// of building new ones.
		mToast = Toast.makeText(this, "", Toast.LENGTH_LONG);
	}

	private void setPreferences() {
		mPreferences = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
		mEditor = mPreferences.edit();
	}
	
	protected void log(String method) {
		Log.d(TAG, mClassName + "_" + method);
	}
	
	protected void showToast(int resId) {
		showToast(getString(resId));
	}
	
	protected void showToast(String message) {
		mToast.setText(message);
		mToast.show();
	}
	
	/**
	 * Creates the progress dialog shown while something is loading.
	 */
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog = null;

		// Any id other than DIALOG_PROGRESS falls through and returns null.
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
