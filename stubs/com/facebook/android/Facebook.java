/* Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a session that logs in and out at once and keeps what is posted through it in memory. */
package com.facebook.android;

import java.util.ArrayList;
import java.util.List;

public class Facebook {
	private static final List<String> sPosts = new ArrayList<String>();

	private boolean mIsSessionValid;
	private FacebookLoginListener mListener;

	/** Messages posted on the wall, oldest first. */
	public static List<String> posts() {
		return sPosts;
	}

	public void setListener(FacebookLoginListener listener) {
		mListener = listener;
	}

	public boolean isSessionValid() {
		return mIsSessionValid;
	}

	/**
	 * Valid at once, unlike the SDK's login dialog.
	 */
	public void authorize() {
		mIsSessionValid = true;
		if (mListener != null)
			mListener.facebookLogin();
	}

	public void logout() {
		mIsSessionValid = false;
		if (mListener != null)
			mListener.facebookLogout();
	}

	public void post(String message) {
		if (mIsSessionValid)
			sPosts.add(message);
	}
}
