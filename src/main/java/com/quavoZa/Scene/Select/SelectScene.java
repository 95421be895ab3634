/*
 * Builds the stage select screen: a background with a particle effect, left and right arrow menu
 * items, and the stage button layer opened at the page that UserManager reports. The arrow
 * callbacks play a sound and ask the layer for the adjacent page. The layer validates the page, so
 * at either end the sound still plays but the page stays the same. The back key replaces this
 * scene with a new MainScene. The kTag values are passed to addChild as z-order, so the stage
 * buttons draw above the menu, particles and background.
 */
package com.quavoZa.Scene.Select;

import com.dralerix.LanvaNo.Abstract.NHKeyEventScene;
import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Scene.Main.MainScene;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class SelectScene extends NHKeyEventScene
{
	//페이지와 스테이지 카운트를 상수로 정의합니다.
	//1.총 스테이지 개수 - 61개
	//2.총 페이지 개수 - 6개
	//3.한 페이지당 스테이지 개수 - 12개
	public static final int STAGE_COUNT						= 61;
	/**
	 * Six pages of 12 give 72 slots for 61 stages. StageButton.setStage hides any button numbered
	 * above STAGE_COUNT, so on page 6 only stage 61 shows when the page has 12 buttons.
	 */
	public static final int PAGE_COUNT						= 6;
	public static final int STAGE_ONE_PAGE_BUTTON_COUNT 	= 12;
	
	private SelectButtonLayer	mSelectButtonLayer;
	
	//태그 변수
	private final int kTag_background = 0;
	private final int kTag_backgroundParticle = 1;
	private final int kTag_menu = 2;
	private final int kTag_stageButton = 3;
	
	//디폴트 생성자에서 멤버변수를 초기화 해주고 함수를 실행시킵니다.
	public SelectScene()
	{
		mSceneName = "SelectScene";
		
		createBackground();
		createButtons();
		createStageLayer();
	}
	
	//배경화면을 생성하는 백그라운드 함수.
	public void createBackground()
	{
		log("createBackground");
		
		CCSprite background = CCSprite.sprite(NHCCUtility.getResourcePath("select/", "select_background.png"));
		background.setAnchorPoint(0f, 0f);
		NHCCUtility.nodeFitDevicePS(background, 0, 0);
		addChild(background, kTag_background);
		
		addChild(EffectManager.sharedManager().backgroundParticle(), kTag_backgroundParticle);
	}
	
	//버튼을 생성합니다.
	public void createButtons()
	{
		log("createButtons");
		
		//1.왼쪽 버튼
		CCMenuItemImage leftButton = CCMenuItemImage.item(NHCCUtility.getResourcePath("select/", "select_button_left.png"),
										      			  NHCCUtility.getResourcePath("select/", "select_button_left.png"),
										      			  this, "leftButton");
		NHCCUtility.nodeFitDevicePS(leftButton, 62, 84);
		
		//2.오른쪽 버튼
		CCMenuItemImage rightButton = CCMenuItemImage.item(NHCCUtility.getResourcePath("select/", "select_button_right.png"),
                                  									NHCCUtility.getResourcePath("select/", "select_button_right.png"),
                                  									this, "rightButton");
		NHCCUtility.nodeFitDevicePS(rightButton, 415, 84);
		
		CCMenu menu = CCMenu.menu(leftButton, rightButton);
		// With the menu at the origin, the positions set on the arrow items serve as scene
		// coordinates.
		menu.setPosition(CGPoint.zero());
		addChild(menu, kTag_menu);
	}
	
	//스테이지 레이어를 생성합니다.
	public void createStageLayer()
	{
		log("createStageLayer");
		
		mSelectButtonLayer	= new SelectButtonLayer();
		addChild(mSelectButtonLayer, kTag_stageButton);
		// A stored page outside 1..PAGE_COUNT is ignored by setPage, which leaves the layer at
		// page 0.
		int page = UserManager.sharedMaanger().stagePage();
		mSelectButtonLayer.setPage(page);
	}
	
	//버튼의 왼쪽 버튼입니다.
	public void leftButton(Object sender)
	{
		log("leftButton");
		
		EffectManager.sharedManager().buttonSVEffect();
		// From page 1 this requests page 0, which setPage rejects.
		mSelectButtonLayer.setPage(mSelectButtonLayer.getCurrentPage() - 1);
	}
	
	//버튼의 오른쪽 버튼입니다.
	public void rightButton(Object sender)
	{
		log("rightButton");
		
		EffectManager.sharedManager().buttonSVEffect();
		// From page PAGE_COUNT this requests page 7, which setPage rejects.
		mSelectButtonLayer.setPage(mSelectButtonLayer.getCurrentPage() + 1);
	}

	//백키를 클릭하면 메인씬으로 넘어갑니다.
	@Override
	protected void backKey()
	{
		log("backKey");
		
		// When this scene is replaced, each StageButton's onExit removes its touch delegate, so
		// the buttons stop taking touches.
		MainScene nextScene = new MainScene();
		CCDirector.sharedDirector().replaceScene(nextScene);
	}
}
