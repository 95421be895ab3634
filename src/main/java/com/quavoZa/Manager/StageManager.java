/*
 * Loads the stage definitions from plist/stages.plist once, on first use of the shared instance,
 * and builds a new Stage from the entry named by its number, so getStage(3) reads "stage3".
 */
package com.quavoZa.Manager;

import com.quavoZa.Stage.Stage;

import java.util.HashMap;

import org.cocos2d.utils.PlistParser;

public class StageManager {

	private static StageManager sStageManager;
	
	private final HashMap<String, Object> mStageDic;
	
	public static StageManager sharedManager(){
		if(sStageManager == null)
			sStageManager = new StageManager();
		
		return sStageManager;
	}
	
	private StageManager(){

		mStageDic = PlistParser.parse("plist/stages.plist");
	}
	
	public Stage getStage(int stageNumber){
		
		String stageKey = String.format("stage%d", stageNumber);
		
		Stage stage = new Stage((HashMap<String, Object>)mStageDic.get(stageKey));
		return stage;
	}
}
