/*
 * Assembles the title screen: a background fitted to the window width, the background particle
 * effect, the MainLayer menu and the logo. It then starts background playback through
 * EffectManager.
 */
package com.quavoZa.Scene.Main;

import com.dralerix.LanvaNo.Abstract.NHScene;
import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Manager.EffectManager;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MainScene extends NHScene {
	
	/**
	 * Used as z-orders in addChild, so the logo (3) draws above the menu layer (2) even though the
	 * layer is added first.
	 */
	private final int kTag_background = 0;
	private final int kTag_backgroundParticle = 1;
	private final int kTag_mainLayer = 2;
	private final int kTag_logo = 3;
	
	public MainScene() {
		super();
		mSceneName = "MainScene";
		
		createBackground();
		createLayer();
		createLogo();
		
		EffectManager.sharedManager().conditionBackgroundPlay();
	}
	
	//// create ////////////////////////////////////////////////////////////////////	
	private void createBackground(){
		log("createBackground");
		
		CCSprite sprite = CCSprite.sprite(NHCCUtility.getResourcePath("main/", "main_background.png"));
		// Scales uniformly to fill the window width; for example, a 480-wide image on a 720-wide
		// window gets 1.5, and the height follows the same factor.
		sprite.setScale(mWinSize.width / sprite.getContentSize().width);
		sprite.setPosition(CGPoint.zero());
		// A bottom-left anchor at the origin pins the image to the screen's lower-left corner.
		sprite.setAnchorPoint(CGPoint.zero());
		addChild(sprite, kTag_background);
		
		// particle
		addChild(EffectManager.sharedManager().backgroundParticle(), kTag_backgroundParticle);
	}
	
	private void createLogo(){
		log("createLogo");
		
		CCSprite sprite = CCSprite.sprite(NHCCUtility.getResourcePath("main/", "main_logo.png"));
		NHCCUtility.nodeFitDevicePS(sprite, 240.0f, 509.0f);
		addChild(sprite, kTag_logo);
	}
	
	private void createLayer(){
		log("createLayer");
		
		MainLayer layer = new MainLayer();
		addChild(layer, kTag_mainLayer);
	}
}
