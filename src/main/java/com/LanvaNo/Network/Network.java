package com.LanvaNo.Network;

import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Prefixes every relative path with DOMAIN and skips the request entirely when neither connection
 * reports connected.
 */
public class Network {

	private static final String DOMAIN = "http://rank-server.example/rank";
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
	 * sWifi and sMobile must be assigned before any call, or this throws NullPointerException.
	 */
	protected static boolean isConnected() {
		return (sWifi.isConnected() || sMobile.isConnected());
	}
}
