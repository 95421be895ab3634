package com.quavoZa.Scene.Select.Object;

import android.view.MotionEvent;

import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Scene.Play.PlayScene;
import com.quavoZa.Scene.Select.SelectScene;

import org.cocos2d.actions.camera.CCOrbitCamera;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.protocols.CCTouchDelegateProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class StageButton extends CCNode implements CCTouchDelegateProtocol
{
	//1.스테이지 버튼 태그 변수화
	private static final int kTag_stageButton	= 0;
	private static final int kTag_stageLabel	= 1;
	private static final int kTag_lock			= 2;
	
	//2.스테이지 애니메이션 시간 변수
	private final float 		DURATION	= 1f;
	private final int			NO			= 0;
	private final int			YES			= 1;
	
	//3.스테이지 버튼용 변수
	private final CCSprite		mStageButton;
	private final CCLabel		mStageLabel;
	private final CCSprite		mLock;
	private int					mStageNumber;
	private boolean				mIsPlayable;
	
	//스테이지 버튼을 생성해서 반환합니다.
	public static StageButton button()
	{
		return new StageButton();
	}
	
	//기본 생성자 내에는 멤버 변수들에 대해서 초기화를 진행합니다.
	public StageButton()
	{
		mStageButton 	= CCSprite.sprite(NHCCUtility.getResourcePath("select/", "select_button_stage.png"));
    	addChild(mStageButton, kTag_stageButton);
    	
		mStageLabel		= CCLabel.makeLabel("100", "arialbi", 25);
		mStageLabel.setColor(ccColor3B.ccGRAY);
		addChild(mStageLabel, kTag_stageLabel);
		
	    mLock 			= CCSprite.sprite("select/select_button_lock.png");
	    addChild(mLock, kTag_lock);
	}
	
	@Override
	public void onEnter()
	{
		super.onEnter();

		// Registered as a targeted delegate with priority 0 and swallowing on; it is removed again
		// in onExit so a button that has left the scene stops receiving touches.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
		
		//1.x축, y축 각각의 중앙값을 계산해서 백그라운드 버튼 위에 올려줍니다.
		float dx = getContentSize().width * getScaleX() / 2;
		float dy = getContentSize().height * getScaleY() / 2;
		
		mStageLabel.setPosition(dx, dy);
		mLock.setPosition(dx, dy);
	}
	
	//씬을 벗어나면 터치 델리게이트를 해제합니다.
	@Override
	public void onExit()
	{
		super.onExit();
		
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}
	
	//스테이지 넘버를 기준으로 버튼을 세팅합니다.
	public void setStage(int number)
	{
		//1.전체 스테이지 개수를 넘는 버튼은 숨깁니다.
		if(SelectScene.STAGE_COUNT >= number)
		{
			setVisible(true);
		}
		else
		{
			setVisible(false);
		}
		
		// The number is stored before the flip starts because setStageLabel reads it partway
		// through the animation.
		mStageNumber = number;
		mIsPlayable = false;
		
		//1-1.버튼을 뒤집으면서 숫자 세팅.
		runAction(CCSequence.actions(CCOrbitCamera.action(DURATION/4, 1, 0, 0, 90, 0, 0),
				                     CCCallFunc.action(this, "setStageLabel"),
				                     CCCallFuncND.action(this, "setStageVisible", NO),
				                     CCOrbitCamera.action(DURATION/2, 1, 0, 90, 180, 0, 0),
				                     CCCallFuncND.action(this, "setStageVisible", YES),
				                     CCOrbitCamera.action(DURATION/4, 1, 0, 270, 90, 0, 0)));
	}
	
	//레이블을 세팅하는 메서드를 생성합니다.
	public void setStageLabel()
	{
		String text = String.format("%d", mStageNumber);
		mStageLabel.setString(text);
	}
		
	//2.정지된 후 레이블과 자물쇠, 플레이 가능여부를 표시합니다.
	public void setStageVisible(Object sender, Object data)
	{
		// Any value other than YES is treated like NO and hides both the label and the lock.
		switch(((Number)data).intValue())
		{
			case NO:
			default:
			{
				//NO
				mLock.setVisible(false);
				mStageLabel.setVisible(false);
			}
			break;
			case YES:
			{
				//YES
				int clearStage = UserManager.sharedMaanger().clearStageNumber();
				// A stage is playable when its number does not exceed the highest cleared stage
				// number; a turning button is not playable until here, the end of its flip.
				if(clearStage >= mStageNumber)
				{
					mLock.setVisible(false);
					mIsPlayable = true;
				}
				else
				{
					mLock.setVisible(true);
					mIsPlayable = false;
				}
				
				mStageLabel.setVisible(true);
			}
			break;
		}
	}
	
	public boolean ccTouchesBegan(MotionEvent event)
	{
		boolean walk 	= false;
		
		//- 터치로부터 현재 Position을 가지고 옵니다. 
		CGPoint currentTouchPoint = NHCCUtility.convertToGLPoint(event);

		// The touch is tested against this button's own position, so each of the buttons on the
		// page checks only its own area; a hidden button takes no touch.
		if(getVisible() && true == NHCCUtility.isTouchedCCNode(mStageButton, getPosition(), currentTouchPoint))
		{
			if(true == mIsPlayable)
			{
				PlayScene playScene = new PlayScene(mStageNumber);
				CCDirector.sharedDirector().replaceScene(playScene);
				
				EffectManager.sharedManager().buttonSVEffect();
				
				// The touch is claimed only when a playable stage starts; touches on locked
				// buttons are left for other delegates.
				walk = true;	
			}
		}
		
		return walk;
	}

	public boolean ccTouchesCancelled(MotionEvent event)
	{
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event)
	{
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event)
	{
		return false;
	}
}
