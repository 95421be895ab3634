/*
 * Holds one leaderboard entry (country code, nickname, rank, user id, time, total score and the
 * player's own rank). record() reads the entry from a JSON object, and emptyRecord() fills it from
 * the current user with worst-case values. Both factories first load the shared country list from
 * plist/countries.plist if it is still null. The constructors are private, so a Record only exists
 * after that load. countrySprite and countryBitmap match mCountryCode against that list, ignoring
 * case, to pick the flag image.
 */
package com.quavoZa.Network.Dao;

import android.graphics.Bitmap;

import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Activity.Object.Country;
import com.quavoZa.Manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.utils.PlistParser;
import org.json.JSONException;
import org.json.JSONObject;

public class Record {
	
// member variable ///////////////////////////////////////////////////////////////////////////////
	private String mCountryCode = null;
	private String mNickname;
	private int mRank;
	private int mUserId;
	private float mTime;
	private int mTotalScore;
	private int mMyRank;
	
	/**
	 * Shared by all records and loaded once. Entries keep the plist order, which matters because
	 * index 0 is the fallback flag.
	 */
	public static ArrayList<Country> sCountrys = null;
	
// connect key/////////////////////////////////////////////////////////////////////////////////////
	public static final String RECORD_DIC_KEY_NICKNAME		= "nickname";
	public static final String RECORD_DIC_KEY_RANK			= "rank";
	public static final String RECORD_DIC_KEY_USERID		= "userId";
	public static final String RECORD_DIC_KEY_TIME			= "time";
	public static final String RECORD_DIC_KEY_COUNTRY		= "country";
	public static final String RECORD_DIC_KEY_TOTAL_SCORE	= "totalScore" ;
	public static final String RECORD_DIC_KEY_RANKS			= "ranks" ;
	public static final String RECORD_DIC_KEY_MY_RANK		= "myRank" ;

	
//// create ////////////////////////////////////////////////////////////////////
	public static Record record(JSONObject json){
		if(sCountrys == null){
			sCountrys = new ArrayList<Country>();
			for (Object obj : PlistParser.parseArray("plist/countries.plist")) {
				@SuppressWarnings("unchecked")
				Country country = new Country((HashMap)obj);
				sCountrys.add(country);
			}
		}
		
		return new Record(json);
	}
	
	public static Record emptyRecord(){
		if(sCountrys == null){
			sCountrys = new ArrayList<Country>();
			for (Object obj : PlistParser.parseArray("plist/countries.plist")) {
				@SuppressWarnings("unchecked")
				Country country = new Country((HashMap)obj);
				sCountrys.add(country);
			}
		}

		return new Record();
	}
	
	/**
	 * Every key is optional: an absent or JSON-null key leaves the field at its default (null or
	 * 0). Numbers are read with getString and then parsed, so both 3 and "3" give mRank 3. A
	 * non-numeric text throws NumberFormatException, which the catch below does not handle.
	 */
	private Record(JSONObject json){
		try {
			if(!json.isNull(RECORD_DIC_KEY_COUNTRY)) mCountryCode = json.getString(RECORD_DIC_KEY_COUNTRY);
			if(!json.isNull(RECORD_DIC_KEY_NICKNAME)) mNickname = json.getString(RECORD_DIC_KEY_NICKNAME);
			if(!json.isNull(RECORD_DIC_KEY_RANK)) mRank = Integer.parseInt(json.getString(RECORD_DIC_KEY_RANK));
			if(!json.isNull(RECORD_DIC_KEY_USERID)) mUserId = Integer.parseInt(json.getString(RECORD_DIC_KEY_USERID));
			if(!json.isNull(RECORD_DIC_KEY_TIME)) mTime = Float.parseFloat(json.getString(RECORD_DIC_KEY_TIME));
			if(!json.isNull(RECORD_DIC_KEY_TOTAL_SCORE)) mTotalScore = Integer.parseInt(json.getString(RECORD_DIC_KEY_TOTAL_SCORE));
			if(!json.isNull(RECORD_DIC_KEY_MY_RANK)) mMyRank = Integer.parseInt(json.getString(RECORD_DIC_KEY_MY_RANK));
		} catch (JSONException e) {
			// A JSONException stops reading, so fields after the failing key keep their defaults
			// while earlier ones stay set.
			e.printStackTrace();
		}
	}
	
	private Record(){
		mCountryCode = UserManager.sharedMaanger().countryCode();
		mNickname = UserManager.sharedMaanger().nickname();
		// Integer.MAX_VALUE marks "no rank yet", so any real rank compares lower; mTime takes the
		// same value converted to float.
		mRank = Integer.MAX_VALUE;
		mUserId= UserManager.sharedMaanger().userId();
		mTime = Integer.MAX_VALUE;
		mTotalScore = 0;
		mMyRank = Integer.MAX_VALUE;
	}
	
//// data load /////////////////////////////////////////////////////////////////
	public final String getCountryCode(){
		return mCountryCode;
	}
	
	public final String getNickname(){
		return mNickname;
	}
	
	public final int getUserId(){
		return mUserId;
	}

	public final int getRank(){
		return mRank;
	}
	
	public final int getMyRank(){
		return mMyRank;
	}
	
	public final float getTime(){
		return mTime;
	}
	
	public final int getTotalScore(){
		return mTotalScore;
	}
	
//// etc ////////////////////////////////////////////////////////////////////////////////////////
	public CCSprite countrySprite(int height){
		Country country = null;
		
		// There is no break, so with duplicate codes the last match wins. A null mCountryCode
		// never matches, because equalsIgnoreCase(null) is false.
		for(int i = 0; i < sCountrys.size(); i++){
			Country temp = sCountrys.get(i);
			if(temp.mCode.equalsIgnoreCase(mCountryCode))
				country = temp;
		}
		
		// unknown country code: use the first entry
		if(country == null){
			// get(0) throws IndexOutOfBoundsException if the country list is empty.
			country = sCountrys.get(0);
		}
		
		CCSprite sprite = CCSprite.sprite(NHCCUtility.getResourcePath("country/", country.mCountryFilename));
		
		// Content height divided by the requested height, then multiplied by the device Y DPI
		// factor. For example, a 60-pixel flag with height 30 and a factor of 1.5 gives 2 × 1.5 =
		// 3.0.
		float scale = (sprite.getContentSize().height / height);
		scale *= NHCCUtility.deviceDpiY();
		sprite.setScale(scale);

		return sprite;
	}
	
	public Bitmap countryBitmap(){
		Country country = null;
		
		for(int i = 0; i < sCountrys.size(); i++){
			Country temp = sCountrys.get(i);
			if(temp.mCode.equalsIgnoreCase(mCountryCode))
				country = temp;
		}
		
		if(country == null){
			country = sCountrys.get(0);
		}
		
		// Loads the flag from assets through the same country/ path, with no scaling.
		Bitmap bitmap = NHCCUtility.getAssetBitmap(
								NHCCUtility.getResourcePath("country/", 
								country.mCountryFilename));
		
		return bitmap;
	}
}
