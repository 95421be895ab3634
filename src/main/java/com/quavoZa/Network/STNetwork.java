/*
 * Static helpers that call the ranking server with GET requests, packing all parameters into the
 * query string. setUser registers a new user or updates an existing one, and returns the id to
 * keep. The rank calls come in pairs for each endpoint. One blocks and returns the parsed JSON
 * through NHNetworkManager; the other passes the same URL to AQuery on the cocos director's
 * activity and delivers the result to the callback.
 */
package com.quavoZa.Network;

import android.net.Uri;

import com.LanvaNo.Network.NHNetworkManager;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Scene.Select.SelectScene;

import java.util.Locale;

import org.cocos2d.nodes.CCDirector;
import org.json.JSONArray;
import org.json.JSONObject;

public class STNetwork {

	private STNetwork(){}
	
	/**
	 * The base URL can be overridden with the stnetwork.domain system property; every path below
	 * is appended to it.
	 */
	private static final String URL_DOMAIN = System.getProperty("stnetwork.domain", "http://www.game-server.example/app/SquarePuzzle");
	
	// URL
	private static final String URL_REGISTER_ID			= "/regist_user.php";
	private static final String URL_UPDATE_ID			= "/update_user.php";
	private static final String URL_STAGE_RANK		= "/regist_stage_rank.php";
	private static final String URL_TOTAL_RANK		= "/total_rank.php";
	private static final String URL_STAGES_RANK		= "/stage_ranks.php";
	
	public static int setUser(String nickname, String country, int userID){
		String url = URL_DOMAIN;
		
		// 회원가입을 하지 않은 유저일 경우
		if(userID == UserManager.NO_USER_ID){
			// Only the nickname is URL-encoded; the country code goes into the query as given.
			url += URL_REGISTER_ID +
				String.format("?nickname=%s&country=%s", Uri.encode(nickname), country);
			try {
				// The response body must be the new id as plain digits, e.g. "42" becomes 42.
				userID = Integer.parseInt(NHNetworkManager.sharedManager().getStr(url, "utf-8"));
			} catch (NumberFormatException e) {
				// No id came back (no answer or an error page): the user stays unregistered, -1.
				e.printStackTrace();
			}
		} else{
			url += URL_UPDATE_ID +
				String.format(Locale.US, "?id=%d&nickname=%s&country=%s", userID, Uri.encode(nickname), country);
			// The update reply is ignored, and the caller gets back the id it passed in.
			NHNetworkManager.sharedManager().getStr(url, "utf-8");
		}
		
		return userID;
	}
	
	public static JSONArray stageRank(int stageNumber, float recordTime, int recordScore){
		int userID = UserManager.sharedMaanger().userId();
		
		// Locale.US keeps the decimal point a dot, and %f always writes six decimals, so a time of
		// 12.5 is sent as 12.500000.
		String url = URL_DOMAIN + 
			URL_STAGE_RANK +
			String.format(Locale.US, "?userId=%d&stage=%d&time=%f&score=%d", userID, stageNumber, recordTime, recordScore);
		
		return NHNetworkManager.sharedManager().getJsonArrayUrl(url);
	}
	
	public static void stageRank(AjaxCallback<JSONArray> callback, int stageNumber, float recordTime, int recordScore){
		int userID = UserManager.sharedMaanger().userId();
		
		String url = URL_DOMAIN + 
			URL_STAGE_RANK +
			String.format(Locale.US, "?userId=%d&stage=%d&time=%f&score=%d", userID, stageNumber, recordTime, recordScore);

		new AQuery(CCDirector.sharedDirector().getActivity()).ajax(url, JSONArray.class, callback);
	}
	
	public static JSONObject totalRank(){
		String url = URL_DOMAIN +
				URL_TOTAL_RANK + 
				String.format(Locale.US, "?userId=%d", UserManager.sharedMaanger().userId());
		
		return NHNetworkManager.sharedManager().getJsonObjectUrl(url);
	}
	
	public static void totalRank(AjaxCallback<JSONObject> callback){
		String url = URL_DOMAIN +
				URL_TOTAL_RANK + 
				String.format(Locale.US, "?userId=%d", UserManager.sharedMaanger().userId());
		
		new AQuery(CCDirector.sharedDirector().getActivity()).ajax(url, JSONObject.class, callback);
	}
	
	public static JSONObject stagesRank(){
		// Sends only the stage count from SelectScene; no user id is included.
		String url = URL_DOMAIN +
				URL_STAGES_RANK + 
				String.format(Locale.US, "?stages=%d", SelectScene.STAGE_COUNT);
		
		return NHNetworkManager.sharedManager().getJsonObjectUrl(url);
	}
	
	public static void stagesRank(AjaxCallback<JSONObject> callback){
		String url = URL_DOMAIN +
				URL_STAGES_RANK + 
				String.format(Locale.US, "?stages=%d", SelectScene.STAGE_COUNT);
		
		new AQuery(CCDirector.sharedDirector().getActivity()).ajax(url, JSONObject.class, callback);
	}
}
