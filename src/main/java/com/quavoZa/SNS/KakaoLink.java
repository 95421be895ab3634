package com.quavoZa.SNS;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Link to send to KakaoTalk: a kakaolink:// URI carrying the message, the app's url, id, version
 * and name, each encoded with the given encoding.
 */
public class KakaoLink {
	private final Context mContext;
	private final String mUri;

	public KakaoLink(Context context, String url, String appId, String appVer, String message,
			String appName, String encoding) throws UnsupportedEncodingException {
		mContext = context;
		// Each value is form-encoded in the given charset, so a space becomes + and an & or = in
		// the message cannot split the query; an unknown charset throws.
		mUri = "kakaolink://sendurl?msg=" + URLEncoder.encode(message, encoding)
				+ "&url=" + URLEncoder.encode(url, encoding)
				+ "&appid=" + URLEncoder.encode(appId, encoding)
				+ "&appver=" + URLEncoder.encode(appVer, encoding)
				+ "&appname=" + URLEncoder.encode(appName, encoding);
	}

	/**
	 * True when an installed app takes the link.
	 */
	public boolean isAvailable() {
		// MATCH_DEFAULT_ONLY keeps only activities with the default category, the ones
		// startActivity reaches with this implicit intent.
		return !mContext.getPackageManager()
				.queryIntentActivities(getIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}

	public Intent getIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(mUri));
	}
}
