package com.LanvaNo.Network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Prefixes every relative path with DOMAIN and skips the request entirely when neither connection
 * reports connected.
 */
public class Network {

	private static final String DOMAIN = System.getProperty("network.domain", "http://rank-server.example/rank");
	private static NetworkInfo sWifi;
	private static NetworkInfo sMobile;
	
	/**
	 * The path is appended as is, so "/top" becomes DOMAIN + "/top"; it must start with a
	 * separator.
	 */
	public static void excute(String uri) {
		if (Network.isConnected()) {
			uri = DOMAIN + uri;
			
			NHNetworkManager.sharedManager().excuteGet(uri);
		}
	}

	/**
	 * Returns null both when offline and when the fetch or parse fails.
	 */
	public static JSONObject excuteGetObject(String parameters) {
		JSONObject returnValue = null;
		
		if (Network.isConnected()) {
			String connectedURL = DOMAIN + parameters;
			returnValue = NHNetworkManager.sharedManager().getJsonObjectUrl(connectedURL);
		}
		
		return returnValue;
	}
	
	public static JSONArray excuteGetArray(String parameters) {
		JSONArray returnValue = null;
		
		if (Network.isConnected()) {
			String connectedURL = DOMAIN + parameters;
			returnValue = NHNetworkManager.sharedManager().getJsonArrayUrl(connectedURL);
		}
		
		return returnValue;
	}
	
	/**
	 * Reads the Wi-Fi and mobile connection state that isConnected() answers from; call it again
	 * after the state changes.
	 */
	public static void setContext(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		sWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		sMobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	}
	
	/**
	 * Answers from the state read by the last setContext(); setContext() must run before any
	 * call, or this throws NullPointerException.
	 */
	protected static boolean isConnected() {
		return (sWifi.isConnected() || sMobile.isConnected());
	}
}
