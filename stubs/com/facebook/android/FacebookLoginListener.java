/* Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): told when the session logs in or out. */
package com.facebook.android;

public interface FacebookLoginListener {
	public void facebookLogin();

	public void facebookLogout();
}
