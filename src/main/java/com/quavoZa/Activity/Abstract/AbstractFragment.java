/*
 * Base fragment that, in onCreateView, takes the host activity as its context and opens the same
 * preferences file the activities use, then returns no view. Subclasses call super.onCreateView
 * first to get mContext and mPreferences before building their own layout. The toast helpers
 * depend on mContext, so they work only after onCreateView has run.
 */
package com.quavoZa.Activity.Abstract;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class AbstractFragment extends Fragment {
	private static final String TAG = "hoon";
	protected SharedPreferences mPreferences;
	protected String mAuthCode;
	protected String mClassName = "KTXMenuFragment";
	protected Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = getActivity();
		mPreferences = mContext.getSharedPreferences(
				AbstractActivity.PREFERENCE_NAME, Context.MODE_PRIVATE);
		// Returning null means no layout of its own; the subclass supplies the view it inflates.
		return null;
	}

	protected void log(String method) {
		Log.d(TAG, mClassName + "_" + method);
	}


	protected void showToast(int resId) {
		Toast.makeText(mContext, resId, Toast.LENGTH_LONG).show();
	}

	protected void showToast(String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
	}
}
