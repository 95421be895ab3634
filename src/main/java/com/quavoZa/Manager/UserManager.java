/*
 * Keeps the player's profile and settings in memory and in the app's shared preferences through
 * one shared instance. The constructor reads every value with a default. Each setter changes its
 * field and commits the same key at once (setClearStage does so only when the value rises), so the
 * getters match the stored copy. EffectManager reads the sound and vibration flags here on every
 * play.
 */
package com.quavoZa.Manager;

import android.content.SharedPreferences;

import com.quavoZa.Activity.MainActivity;
import com.quavoZa.Scene.Select.SelectScene;

import java.util.Locale;

public class UserManager {

	public final static int NO_USER_ID = -1;

	private static UserManager sManager;
	
	private final SharedPreferences mPreferences;
	/**
	 * One editor is reused by every setter; each commit writes whatever was put since the last
	 * one.
	 */
	private SharedPreferences.Editor mEditor;

	private int mUserId;
	private String mCountryCode;
	private String mNickname;

	private boolean mIsOnSound;
	private boolean mIsOnVibration;
	private float mSoundVolume;
	private int mClearStageNumber;

	public static UserManager sharedMaanger(){
		if(sManager == null)
			sManager = new UserManager();

		return sManager;
	}

	/**
	 * Defaults when nothing is stored: no user id, the device locale's country, an empty nickname,
	 * sound and vibration on, full volume, and cleared stage 1.
	 */
	public UserManager(){

		mPreferences = MainActivity.getPreference();
		mEditor = mPreferences.edit();

		mUserId = mPreferences.getInt("id", NO_USER_ID);
		mCountryCode = mPreferences.getString("country", Locale.getDefault().getCountry());
		mNickname = mPreferences.getString("nickName", "");

		mIsOnSound = mPreferences.getBoolean("sound", true);
		mIsOnVibration = mPreferences.getBoolean("vibration", true);
		mSoundVolume = mPreferences.getFloat("volume", 1.0f);
		mClearStageNumber = mPreferences.getInt("clearStage", 1);
	}

	public void setUserId(int userId){
		mUserId = userId;
		mEditor.putInt("id", userId);
		mEditor.commit();
	}

	public void setCountryCode(String countryCode){
		mCountryCode = countryCode;
		mEditor.putString("country", countryCode);
		mEditor.commit();
	}

	public void setNickname(String nickname){
		mNickname = nickname;
		mEditor.putString("nickName", nickname);
		mEditor.commit();
	}

	public void setIsOnSound(boolean isOnSound){
		mIsOnSound = isOnSound;
		mEditor.putBoolean("sound", isOnSound);
		mEditor.commit();
	}
 
	public void setIsOnVibration(boolean isOnVibration){
		mIsOnVibration = isOnVibration;
		mEditor.putBoolean("vibration", isOnVibration);
		mEditor.commit();
	}

	public void setSoundVibration(boolean isOnSound, boolean isOnVibration){
		mIsOnSound = isOnSound;
		mIsOnVibration = isOnVibration;
		mEditor.putBoolean("sound", isOnSound);
		mEditor.putBoolean("vibration", isOnVibration);
		mEditor.commit();
	}
	
	/**
	 * Writes five values with a single commit; volume and cleared stage are left as they are.
	 */
	public void setUser(int userId, String countryCode, String nickname, boolean isOnSound, boolean isOnVibration){
		mUserId = userId;
		mCountryCode = countryCode;
		mNickname = nickname;
		mIsOnSound = isOnSound;
		mIsOnVibration = isOnVibration;
		mEditor.putInt("id", userId);
		mEditor.putString("country", countryCode);
		mEditor.putString("nickName", nickname);
		mEditor.putBoolean("sound", isOnSound);
		mEditor.putBoolean("vibration", isOnVibration);
		mEditor.commit();
	}
	
	public void setSoundVoluem(float volume){
		mSoundVolume = volume;
		mEditor.putFloat("volume", volume);
		mEditor.commit();
	}
	
	public void setClearStage(int clearStage){
		// Only raises the stored value: with 5 stored, setClearStage(3) changes nothing, so
		// replaying an early stage cannot lower progress.
		if(clearStage > mClearStageNumber){
			mClearStageNumber = clearStage;
			mEditor.putInt("clearStage", clearStage);
			mEditor.commit();
		}
	}
	
	public int userId(){ return mUserId; }
	
	public String countryCode(){ return mCountryCode; }

	public String nickname(){ return mNickname; }
	
	public boolean isOnSound(){ return mIsOnSound; }
	
	public boolean isOnVibration(){ return mIsOnVibration; }
	
	public float soundVolume(){ return mSoundVolume; }
	
	public int clearStageNumber(){ return mClearStageNumber; }
	
	// Page of the stage selection that holds the highest cleared stage, 12 stages per page
	public int stagePage(){
		// The double cast keeps the division from truncating: with a page size of 12, stage 13
		// gives ceil(1.08) = 2, where integer division would give 1.
		int stage = (int)Math.ceil(mClearStageNumber/(double)SelectScene.STAGE_ONE_PAGE_BUTTON_COUNT);
		return stage; 
	}
}
