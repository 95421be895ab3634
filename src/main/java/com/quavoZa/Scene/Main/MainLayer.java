/*
 * Builds the main menu: play, rank, settings, KakaoTalk share and a Facebook toggle, all in one
 * menu placed at the origin. While building it, the layer registers itself with MainActivity as
 * the Facebook listener, so login and logout results redraw the toggle; onExit removes that
 * registration. Play and rank need a server user id. Without one (also checked on construction),
 * createUserID opens the settings screen and shows a toast instead. The back key closes the whole
 * activity.
 */
package com.quavoZa.Scene.Main;

import android.app.Activity;
import android.content.Intent;

import com.dralerix.LanvaNo.Abstract.NHMainLayer;
import com.dralerix.LanvaNo.NHCCUtility;
import com.facebook.android.FacebookLoginListener;
import com.quavoZa.Activity.MainActivity;
import com.quavoZa.Activity.RankActivity;
import com.quavoZa.Activity.SettingActivity;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.SNS.KakaoLink;
import com.quavoZa.Scene.Select.SelectScene;

import org.cocos2d.R;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class MainLayer extends NHMainLayer 
	implements FacebookLoginListener {
	
	/**
	 * Passed to addChild as the z-order of the menu.
	 */
	private final int kTag_menu = 0;
	
	private CCMenu mMenu;
	private CCMenuItemToggle mFacebookButton;
	
	/**
	 * Indexes into the toggle's items: 0 is the facebookOn image and 1 is the facebookOff image.
	 */
	private final int FACEBOOK_BUTTON_LOGIN = 0;
	private final int FACEBOOK_BUTTON_LOGOUT = 1;
	
	public MainLayer() {
		mLayerName = "MainLayer";
		
		createButtons();
		
		// A user with no id is sent to settings right away, before any button is tapped.
		if(UserManager.sharedMaanger().userId() == UserManager.NO_USER_ID){
			createUserID();
		}
	}

///////////////////////////////////////////////////////////////////////////////////////////////////
// cocos life cycle ///////////////////////////////////////////////////////////////////////////////
	@Override
	public void onEnter() {
		log("onEnter");
		super.onEnter();
	}
	
	@Override
	public void onExit() {
		log("onExit");
		// Clears the listener so MainActivity stops calling into this layer once it leaves the
		// scene. Registration happens only in createButtons, so a re-entered layer gets no
		// callbacks.
		MainActivity.SharedActivity().setFacebookListener(null);
		super.onExit();
	}
	
///////////////////////////////////////////////////////////////////////////////////////////////////
// create methods /////////////////////////////////////////////////////////////////////////////////
	private void createButtons(){
		// Each button uses the same file for its normal and selected images, so a pressed button
		// looks unchanged. The last argument names the method on this layer that runs when the
		// button is tapped.
		log("createButtons");
		// button image
		CCMenuItemImage playButton = CCMenuItemImage.item(
				NHCCUtility.getResourcePath("main/", "main_button_play.png"),
				NHCCUtility.getResourcePath("main/", "main_button_play.png"), this, "playButton");
		// Play, rank and settings share x 413 and are stacked at y 209, 145 and 86; KakaoTalk and
		// Facebook sit on the settings row.
		NHCCUtility.nodeFitDevicePS(playButton, 413.0f, 209.0f);
		
		CCMenuItemImage rankButton = CCMenuItemImage.item(
				NHCCUtility.getResourcePath("main/", "main_button_rank.png"),
				NHCCUtility.getResourcePath("main/", "main_button_rank.png"), this, "rankButton");
		NHCCUtility.nodeFitDevicePS(rankButton, 413.0f, 145.0f);
				
		CCMenuItemImage settingButton = CCMenuItemImage.item(
				NHCCUtility.getResourcePath("main/", "main_button_settings.png"),
				NHCCUtility.getResourcePath("main/", "main_button_settings.png"), this, "settingButton");
		NHCCUtility.nodeFitDevicePS(settingButton, 413.0f, 86.0f);
		
		CCMenuItemImage kakaotalkButton = CCMenuItemImage.item(
				NHCCUtility.getResourcePath("main/", "main_button_kakaotalk.png"), 
				NHCCUtility.getResourcePath("main/", "main_button_kakaotalk.png"), this , "kakaotalkButton");
		NHCCUtility.nodeFitDevicePS(kakaotalkButton, 146.0f, 86.0f);
		
		CCMenuItemImage facebookOn = CCMenuItemImage.item(
				NHCCUtility.getResourcePath("main/", "main_button_facebookOn.png"), 
				NHCCUtility.getResourcePath("main/", "main_button_facebookOn.png"));
		CCMenuItemImage facebookOff = CCMenuItemImage.item(
				NHCCUtility.getResourcePath("main/", "main_button_facebookOff.png"), 
				NHCCUtility.getResourcePath("main/", "main_button_facebookOff.png"));
		// The item order here fixes the indexes used by FACEBOOK_BUTTON_LOGIN and
		// FACEBOOK_BUTTON_LOGOUT.
		mFacebookButton = CCMenuItemToggle.item(this, "facebookButton", facebookOn, facebookOff);
		NHCCUtility.nodeFitDevicePS(mFacebookButton, 59.0f, 86.0f);
		MainActivity.SharedActivity().setFacebookListener(this);
		// Sets the starting image from the current session rather than leaving the first item
		// shown.
		updateFacebookButton();

		mMenu = CCMenu.menu(playButton, rankButton, settingButton, mFacebookButton, kakaotalkButton);
		mMenu.setPosition(CGPoint.zero());
		addChild(mMenu, kTag_menu);
	}
	
///////////////////////////////////////////////////////////////////////////////////////////////////
// button action //////////////////////////////////////////////////////////////////////////////////
	
	// 플레이 버튼
	public void playButton(Object object){
		log("playButton");
		EffectManager.sharedManager().buttonSVEffect();
		
		if(UserManager.sharedMaanger().userId() == UserManager.NO_USER_ID){
			createUserID();
		} else{
			SelectScene scene = new SelectScene();
			CCDirector.sharedDirector().replaceScene(scene);
		}
	}
	
	// 랭크 버튼
	public void rankButton(Object object){
		log("rankButton");
		EffectManager.sharedManager().buttonSVEffect();
		
		if(UserManager.sharedMaanger().userId() == UserManager.NO_USER_ID){
			createUserID();
		} else{
			Activity activity = CCDirector.sharedDirector().getActivity();
			Intent intent = new Intent(activity, RankActivity.class);
			activity.startActivity(intent);
		}
	}
	
	// 세팅 버튼
	public void settingButton(Object object){
		log("settingButton");
		EffectManager.sharedManager().buttonSVEffect();
		
		Activity activity = CCDirector.sharedDirector().getActivity();
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);	
	}
	
	// 카카오톡 버튼
	public void kakaotalkButton(Object object){
		log("kakaotalkButton");
		EffectManager.sharedManager().buttonSVEffect();
		Activity activity = CCDirector.sharedDirector().getActivity();
		// R here is org.cocos2d.R, so these string resources are looked up through that class.
		String message = activity.getString(R.string.kakao_talk_message);
		String appUrl = activity.getString(R.string.app_url);
		String appId = activity.getString(R.string.app_package);
		String appName = activity.getString(R.string.app_name);

		try {
			// Any failure while building or launching the link is printed and swallowed. If
			// KakaoTalk is not available, a toast asks the user to install it instead.
			KakaoLink kakaoLink = new KakaoLink(CCDirector.sharedDirector().getActivity(),
					appUrl, appId, "2.0", message, appName, "UTF-8");
			if(kakaoLink.isAvailable()){
				CCDirector.sharedDirector().getActivity().startActivity(kakaoLink.getIntent());
			} else{
				MainActivity.SharedActivity().showToast(R.string.kako_talk_need_install);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 페이스북 버튼
	public void facebookButton(Object object){
		log("facebookButton");
		EffectManager.sharedManager().buttonSVEffect();
		
		if(MainActivity.SharedActivity().isFacebookSessionValid()){
			MainActivity.SharedActivity().facebookLogout();
		} else{
			MainActivity.SharedActivity().facebookLogin();
		}
		// Resets the toggle from the session state, overriding whatever index the tap itself
		// selected, so the image follows the session.
		updateFacebookButton();
	}
	
///////////////////////////////////////////////////////////////////////////////////////////////////
// event key  /////////////////////////////////////////////////////////////////////////////////////
	/**
	 * backKey
	 * 핸드폰의 Back 키를 눌렀을 때 callback 됩니다.
	 */
	@Override
	public void backKey(){
		// Finishes the activity hosting the director, which leaves the game instead of returning
		// to a previous scene.
		CCDirector.sharedDirector().getActivity().finish();
	}
	
///////////////////////////////////////////////////////////////////////////////////////////////////
// interface  /////////////////////////////////////////////////////////////////////////////////////
	private void updateFacebookButton(){
		log("updateFacebookButton");
		boolean isIntegrationFacebook = 
			MainActivity.SharedActivity().isFacebookSessionValid();
		
		// A valid session shows facebookOn (index 0); no session shows facebookOff (index 1).
		if(isIntegrationFacebook){
			mFacebookButton.setSelectedIndex(FACEBOOK_BUTTON_LOGIN);
		} else{
			mFacebookButton.setSelectedIndex(FACEBOOK_BUTTON_LOGOUT);
		}
	}
	
	/**
	 * Listener callbacks from MainActivity. They redraw the toggle when login or logout completes
	 * after the button tap.
	 */
	@Override
	public void facebookLogin() {
		log("facebookLogin");
		updateFacebookButton();
	}

	@Override
	public void facebookLogout() {
		log("facebookLogout");
		updateFacebookButton();
	}
	
	private void createUserID(){
		// Reuses the settings button handler, so the button sound plays and SettingActivity opens;
		// the toast then explains why.
		settingButton(null);
		
		MainActivity.SharedActivity().showToast(R.string.toast_need_create_userid);
	}
}
