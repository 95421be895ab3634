/*
 * Shows a stage's world ranking after play, using one shared dialog layer that is reused for every
 * result. rankDialog() updates the player's time label, hides the layer and, when online, resets
 * the static result fields, schedules the layer and starts a rank request. The network callback
 * only stores the returned array and raises sIsReceiveData. update() runs every frame until that
 * flag is seen, then builds the record rows (or shows a failure toast), unschedules itself and
 * makes the layer visible. When offline, the dialog is shown at once with no rows. Replay defers
 * to the listener; next loads the following stage or the main scene.
 */
package com.quavoZa.Scene.Play.Dialog;

import android.app.Activity;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.dralerix.LanvaNo.Abstract.NHLayer;
import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Activity.MainActivity;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Network.Dao.Record;
import com.quavoZa.Network.STNetwork;
import com.quavoZa.Scene.Main.MainScene;
import com.quavoZa.Scene.Play.PlayScene;
import com.quavoZa.Scene.Select.SelectScene;

import org.cocos2d.R;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.ccColor3B;
import org.json.JSONArray;
import org.json.JSONException;

public class RankDialog extends NHLayer 
									implements UpdateCallback
{
	// const
	private static final String RANK_MESSAGE = "I was ranked No. %d in the world on %d stage. Let them all come !";
	
	// tags
	private static final int kTag_background	= 0;
	/**
	 * The tag values are passed as the z order to addChild, so the background is drawn lowest and
	 * the menu on top.
	 */
	private static final int kTag_recordTime	= 1;
	private static final int kTag_records		= 2;
	private static final int kTag_menu			= 3;
	
	// static 
	private static RankDialog 	sRankDialog;
	/**
	 * These statics hand the request's result and arguments from the callback to update();
	 * rankDialog resets them before each request.
	 */
	private static JSONArray 	sRecordArray;
	private static int			sStageNumber;
	private static float 		sRecrodTime;
	private static int			sRecordScore;
	/**
	 * Volatile, so a flag raised by the callback is seen by the scheduled update(), together with
	 * the array that was written before it.
	 */
	private static volatile boolean sIsReceiveData;
	
	//
	private int					mStageNumber;
	private CCBitmapFontAtlas	mRecordTime;
	/**
	 * Holds only the record rows, so they can be cleared and rebuilt without touching the
	 * background, label or menu.
	 */
	private CCLayer				mRecords;
	private RankDialogListener 	mRankDialogListener;
	
	//
	public static RankDialog rankDialog(int stageNumber_, float time_, int score_) {
		// create the shared dialog once
		if ( sRankDialog == null )
			sRankDialog = new RankDialog();
		// The time label is refreshed whether or not a request follows.
		sRankDialog.setMyReocrdTime(time_);
		// Stays hidden until update() has handled the response, or until the offline branch below
		// shows it.
		sRankDialog.setVisible(false);
		
		// connect for data 
		if ( MainActivity.SharedActivity().isActiveInternet() == true ) {
			// init static value
			sRecordArray	= null;
			sIsReceiveData 	= false;
			sStageNumber	= stageNumber_;
			sRecrodTime		= time_;
			sRecordScore	= score_;
			// update() polls each frame until the callback has fired.
			sRankDialog.schedule(sRankDialog);
			
			// The callback dismisses this progress dialog on success and on failure alike.
			MainActivity.SharedActivity().handleShowProgressDialog();
			STNetwork.stageRank(new AjaxCallback<JSONArray>() {
				@Override
				public void callback(String url, JSONArray object, AjaxStatus status) {
					// A null object marks a failed request, and update() turns that into a toast.
					if ( object != null )	sRecordArray = object;
					else					sRecordArray = null;
					
					// The flag is raised after the array is stored, so update() never sees the
					// flag with a stale array.
					sIsReceiveData = true;
					
					MainActivity.SharedActivity().handleDismissProgressDialog();
				}
				
			}, stageNumber_, time_, score_);
		}
		else {	// set default 
			sRankDialog.setStageNumber(stageNumber_);
			// The instance is reused, so rows from a previous result must be cleared.
			sRankDialog.mRecords.removeAllChildren(true);
			sRankDialog.setVisible(true);
		}
		
		return sRankDialog;
	}

	/**
	 * Private: instances come only from rankDialog(), which keeps the single shared one.
	 */
	private RankDialog() {
		//
		mLayerName = "RankDialog";
		
		// create background 
		createBackground();
		
		// create my record time label
		createTimeRecordLabel();
		
		// create buttons
		createButtons();
		
		// 
		mRecords = CCLayer.node();
		addChild(mRecords, kTag_records);
	}
	private void createBackground() {
		log("createBackground");
		CCSprite background = CCSprite.sprite(NHCCUtility.getResourcePath("dialog/", "dialog_rank_background.png"));
		NHCCUtility.nodeFitDevicePS(background, 240, 344);
		addChild(background, kTag_background);
	}
	private void createTimeRecordLabel() {
		log("createTimeRecordLabel");
		// Starts empty; setMyReocrdTime() fills it.
		mRecordTime = CCBitmapFontAtlas.bitmapFontAtlas("", "playLabel.fnt");
		NHCCUtility.nodeFitDevicePS(mRecordTime, 332, 504);
		addChild(mRecordTime, kTag_recordTime);
	}
	private void createButtons() {
		log("createButtons");
		
		CCMenuItemImage replayButton = CCMenuItemImage.item(NHCCUtility.getResourcePath("dialog/","dialog_rank_replay.png"),
															NHCCUtility.getResourcePath("dialog/", "dialog_rank_replay.png"), 
															this, "replayButton");
		NHCCUtility.nodeFitDevicePS(replayButton, 140, 190);
		CCMenuItemImage nextButton = CCMenuItemImage.item(NHCCUtility.getResourcePath("dialog/", "dialog_rank_next.png"), 
															NHCCUtility.getResourcePath("dialog/", "dialog_rank_next.png"), 
															this, "nextButton");
		NHCCUtility.nodeFitDevicePS(nextButton, 367, 190);
		
		CCMenu menu = CCMenu.menu(replayButton, nextButton);
		// The menu sits at the origin, so each item's position is its place within the dialog.
		menu.setPosition(0, 0);
		
		addChild(menu, kTag_menu);
	}
	/**
	 * Rebuilds one row per record (rank text, country sprite, nickname, time). If the current
	 * user's entry matches the time just played, it posts that rank to Facebook.
	 */
	private void setRecords(int stageNumber, float myRecord, int mtScore, JSONArray recordArray) {
		log("setRecords");
		
		boolean checkFacebook;
		int checkFacebookRank = 0;
		mStageNumber = stageNumber;
		
		mRecords.removeAllChildren(true);
		
		Activity activity = CCDirector.sharedDirector().getActivity();
		checkFacebook = false;
		for ( int i = 0; i < recordArray.length(); ++i ) {
			Record record = null;
			try {
				record = Record.record( recordArray.getJSONObject(i) );
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// create items
			CCLabel rank = CCLabel.makeLabel("rank", "arialbi", 25.0f);
			rank.setColor(ccColor3B.ccBLACK);
			CCLabel name = CCLabel.makeLabel(record.getNickname(), "arialbi", 17.0f);
			name.setColor(ccColor3B.ccBLACK);
			CCLabel score = CCLabel.makeLabel(String.format("%.3f", record.getTime()), "arialbi", 23.0f);
			score.setColor(ccColor3B.ccBLACK);
			CCSprite country = record.countrySprite(50);
			
			// Only indexes 0 to 2 get rank text and positions, at y 419, 344 and 266. Any later
			// entry keeps the "rank" text and its default position.
			switch ( i ) {
			case 0:
				rank.setString(activity.getString(R.string.top_rank_1st));
				NHCCUtility.nodeFitDevicePS(rank, 106, 419);
				country.setPosition(NHCCUtility.devicePoint(168, 419));
				NHCCUtility.nodeFitDevicePS(name, 261, 419);
				NHCCUtility.nodeFitDevicePS(score, 374, 419);
				break;
			case 1:
				rank.setString(activity.getString(R.string.top_rank_2nd));
				NHCCUtility.nodeFitDevicePS(rank, 106, 344);
				country.setPosition(NHCCUtility.devicePoint(168, 344));
				NHCCUtility.nodeFitDevicePS(name, 261, 344);
				NHCCUtility.nodeFitDevicePS(score, 374, 344);
				break;
			case 2:
				rank.setString(activity.getString(R.string.top_rank_3rd));
				NHCCUtility.nodeFitDevicePS(rank, 106, 266);
				country.setPosition(NHCCUtility.devicePoint(168, 266));
				NHCCUtility.nodeFitDevicePS(name, 261, 266);
				NHCCUtility.nodeFitDevicePS(score, 374, 266);
				break;
			}
			mRecords.addChild(rank);
			mRecords.addChild(country);
			mRecords.addChild(name);
			mRecords.addChild(score);
			
			// check ID and time
			if ( record.getUserId() == UserManager.sharedMaanger().userId() ) {
				// The 0.0009 margin absorbs rounding to three decimals. For example, a stored
				// 12.345 and a played 12.3453 match, because 12.3453 < 12.3459.
				if ( myRecord < record.getTime() + 0.0009 ) {
					// 
					checkFacebookRank	= i + 1;
					checkFacebook		= true;
				}
			}
		}
		
		// post facebook
		if ( checkFacebook == true ) {
			String message = String.format(RANK_MESSAGE, checkFacebookRank, stageNumber);
			MainActivity.SharedActivity().postFacebookMessage(message);
		}
	}
	private void setMyReocrdTime(float time) {
		// Rounds to three decimals: 12.3456 is shown as "12.346".
		mRecordTime.setString( String.format("%.03f", time) );
	}

	//
	public void setListener(RankDialogListener listener) {
		mRankDialogListener = listener;
	}
	public void setStageNumber(int number) {
		mStageNumber = number;
	}
	
	//
	public void replayButton(Object sender) {
		log("replayButton");
		
		if ( mRankDialogListener != null )
			mRankDialogListener.replayButton();
		
		// The layer detaches itself after notifying the listener. sRankDialog still holds it for
		// the next call.
		removeFromParentAndCleanup(true);
	}
	
	public void nextButton(Object sender) {
		log("nextButton");
		
		// Stage STAGE_COUNT is the last. Going past it returns to the main scene.
		int stage = mStageNumber + 1;
		
		if ( stage <= SelectScene.STAGE_COUNT ) {
			PlayScene scene = new PlayScene(stage);
			CCDirector.sharedDirector().replaceScene(scene);
		}
		else {
			MainScene scene = new MainScene();
			CCDirector.sharedDirector().replaceScene(scene);
		}
		
		EffectManager.sharedManager().buttonSVEffect();
	}

	@Override
	public void update(float delta) {
		// Success: rows are built once, and then the array is cleared so the next poll cannot
		// rebuild them.
		if ( sIsReceiveData == true && sRecordArray != null ) {
			setRecords(sStageNumber, sRecrodTime, sRecordScore, sRecordArray);
			unschedule(this);
			setVisible(true);
			sRecordArray = null;
		}
		else if ( sIsReceiveData == true && sRecordArray == null ) {
			MainActivity.SharedActivity().showToast( R.string.toast_transmission_failure );
			// The stage number is still recorded, so nextButton() knows which stage follows even
			// though setRecords() did not run.
			setStageNumber(sStageNumber);
			mRecords.removeAllChildren(true);
			setVisible(true);
			unschedule(this);
			sRecordArray = null;
		}
	}
}
