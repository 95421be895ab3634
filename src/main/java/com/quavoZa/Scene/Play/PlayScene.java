/*
 * Builds the play screen: a background with particles, a play-time backdrop, a three-button menu
 * and the PlayLayer for the chosen stage, stacked by z-order. The menu items call back into this
 * scene by method name. Replay resets the layer, home switches to MainScene, settings opens
 * SettingActivity over the game, and the back key returns to SelectScene. PlayLayer reaches the
 * public mMenu field through its parent to turn menu touches off on a clear and back on at replay.
 */
package com.quavoZa.Scene.Play;

import android.app.Activity;
import android.content.Intent;

import com.dralerix.LanvaNo.Abstract.NHKeyEventScene;
import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Activity.SettingActivity;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Scene.Main.MainScene;
import com.quavoZa.Scene.Select.SelectScene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class PlayScene extends NHKeyEventScene
{
    // Background Tag
    private final int kTag_background = 0;
    
    /**
     * The kTag values are passed as z-orders, so the menu at 4 draws above the play layer at 3.
     */
    private final int kTag_backgroundParticle = 1;
    
    private final int kTag_backgroundPlayTime = 2;
    
    private final int kTag_playLayer = 3;
    
    private final int kTag_menu = 4;
    
    // play layer
    private PlayLayer mPlayLayer;
    
    /**
     * Public because PlayLayer switches its touch handling off after a clear and on again at
     * replay.
     */
    public CCMenu mMenu;
    
    public PlayScene(int stageNumber)
    {
    	// super constructor
        super();
        mSceneName = "PlayScene";
        createBackground();
        createPlayTimeBakcgound();
        createButtons();
        // Built last; PlayLayer reaches mMenu through getParent only later, when clearing or
        // replaying, by which time the menu exists.
        createplayLayer(stageNumber);
    }
    /**
     * bakcground 만들어주는 함수 (배경 만들어주는.. 잡다한 녀석들)
     */
    public void createBackground()
    {
    	log("createBackground");
        CCSprite background = CCSprite.sprite(NHCCUtility.getResourcePath("play/", "play_background.png"));
        // Anchored at the bottom-left corner, so the image is placed from the origin.
        background.setAnchorPoint(0f, 0f);
        NHCCUtility.nodeFitDevicePS(background, 0, 0);
        this.addChild(background, kTag_background);
        
        this.addChild(EffectManager.sharedManager().backgroundParticle(), kTag_backgroundParticle);
    }
    /**
     * play time background 만들어주는 함수. (plat time 왼쪽 위에 나오는 녀석)
     */
    public void createPlayTimeBakcgound()
    {
    	log("createPlayTimeBakcgound");
        CCSprite playtime = CCSprite.sprite(NHCCUtility.getResourcePath("play/", "play_playtime.png"));
        playtime.setAnchorPoint(CGPoint.zero());
        NHCCUtility.nodeFitDevicePS(playtime, CGPoint.zero());
        this.addChild(playtime, kTag_backgroundPlayTime);
    }
    /**
     * 메누 만들어 주는 함수 (아래쪽 메누 .. 3개 묶음)
     */
    public void createButtons()
    {
    	log("createButtons");
        // The last argument names the method invoked on this scene when the item is tapped, so
        // replayButton, homeButton and settingButton must keep these names and their single Object
        // parameter.
        CCMenuItemImage button1 = CCMenuItemImage.
                item(NHCCUtility.getResourcePath("play/", "play_button_return.png"),
                NHCCUtility.getResourcePath("play/", "play_button_return.png"),
                this, "replayButton");
        NHCCUtility.nodeFitDevicePS(button1, 122, 674);
        
        CCMenuItemImage button2 = CCMenuItemImage.
                item(NHCCUtility.getResourcePath("play/", "play_button_home.png"),
                NHCCUtility.getResourcePath("play/", "play_button_home.png"),
                this, "homeButton");
        NHCCUtility.nodeFitDevicePS(button2, 239, 674);
        
        CCMenuItemImage button3 = CCMenuItemImage.
                item(NHCCUtility.getResourcePath("play/", "play_button_settings.png"),
                NHCCUtility.getResourcePath("play/", "play_button_settings.png"),
                this, "settingButton");
        NHCCUtility.nodeFitDevicePS(button3, 355, 674);
        
        mMenu = CCMenu.menu(button1, button2, button3);
        // The menu sits at the origin, so each item's position is in scene coordinates.
        mMenu.setPosition(CGPoint.zero());
        addChild(mMenu, kTag_menu);
    }
    /**
     * play layer 만들어주는 함수 (4x4이던 5x5 이던, 애니메이션을 구동시킬 맨).
     */
    public void createplayLayer(int stageNumber)
    {
    	log("createplayLayer");
        mPlayLayer = new PlayLayer(stageNumber);
        this.addChild(mPlayLayer, kTag_playLayer);
    }
    
    //========================================================================
    //
    //      Menu Action
    //
    //========================================================================
    public void replayButton(Object sender)
    {
    	log("replayButton");
        EffectManager.sharedManager().buttonSVEffect();
        // Resets the stage in place; the timer, path and square signs restart without rebuilding
        // the layer.
        mPlayLayer.resetGame();
    }
    
    public void homeButton(Object sender)
    {
    	log("homeButton");
    	EffectManager.sharedManager().buttonSVEffect();
        MainScene scene = new MainScene();
        CCDirector.sharedDirector().replaceScene(scene);
    }
    
    public void settingButton(Object sender)
    {
    	log("settingButton");
    	EffectManager.sharedManager().buttonSVEffect();
    	Activity activity = CCDirector.sharedDirector().getActivity();
        Intent intent = new Intent(activity, SettingActivity.class);
        // Starts an Android activity on top of the game; the current scene is not replaced.
        activity.startActivity(intent);
    }
    // back key
    @Override
    protected void backKey()
    {
    	log("backKey");
    	// Back leaves play for the stage selection scene, while the home button goes to MainScene.
    	SelectScene scene = new SelectScene();
        CCDirector.sharedDirector().replaceScene(scene);
    }
}
