/*
 * A single board cell in the play scene. It shows a point sprite plus a selection highlight chosen
 * at random, and can turn into a stone with a pulsing overlay. Its state changes through
 * setState() with the STATE constants, or through setSign() with the 'O' and 'X' layout
 * characters. Stone sprites are created only on the first change to stone and are kept after that.
 * The level sets the scale of the highlight and stone sprites: 0.8 for level 5, 0.6 for level 6,
 * and 1.0 otherwise. getContentSize() reports the highlight sprite's size, so that sprite must
 * exist, which the constructor guarantees.
 */
package com.quavoZa.Scene.Play.Object;

import com.dralerix.LanvaNo.NHCCUtility;

import java.util.Random;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class Square extends CCNode {

	// const
	public static char SIGN_SQUAER = 'O';
	/**
	 * setSign() turns these characters into states: SIGN_SQUAER gives an unselected cell and
	 * SIGN_STONE gives a stone.
	 */
	public static char SIGN_STONE = 'X';
	private static int SELECT_COUNT = 20;
	
	// tags
	private static final int kTag_point		= 0;
	private static final int kTag_select	= 1;
	private static final int kTag_stone		= 2;
	
	// state
	public static final int STATE_NO_SELECT	= 0;
	public static final int STATE_SELECT	= 1;
	public static final int STATE_STONE		= 2;
	private int				mState 			= STATE_NO_SELECT;
	
	//
	private int		mLevel;
	private int		mNumber;
	private boolean	mIsSp;
	
	//
	private CCSprite mPoint;
	private CCSprite mSelected;
	private CCSprite mStone;
	private CCSprite mStoneEffect;
	
	//
	public static Square square(int level, int number) {
		return new Square(level, number);
	}
	public Square(int level, int number) {
		//
		mLevel = level;
		mNumber = number;
		
		// create point and selected sprites
		createSelect();
	}
	private void createSelect() {
		if ( mPoint == null ) {
			Random random = NHCCUtility.random();
			
			// create item
			mPoint = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("play_point.png"));
			addChild(mPoint, kTag_point);
			
			// create Selected
			int select = random.nextInt(SELECT_COUNT-1) + 1;
			mSelected = CCSprite.sprite(
					CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(
							String.format("play_selected%d.png", select)
					)
			);
			addChild(mSelected, kTag_select);
			
			//
			setSize();
		}
	}
	private void createStone() {
		if ( mStone == null ) {
			mStone = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("play_stone.png"));
			addChild(mStone, kTag_stone);

			mStoneEffect = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("play_stoneEffect.png"));
			mStoneEffect.runAction(CCRepeatForever.action(CCSequence.actions(	// alpha action
					CCFadeTo.action(1.0f, 100),
					CCFadeTo.action(1.0f, 255)
			)));
			// This uses the same z as the stone but is added after it, so it draws above the
			// stone.
			addChild(mStoneEffect, kTag_stone);
			
			//
			setSize();
		}
	}
	
	//
	public void setState(int state) {
		switch ( state ) {
		case STATE_NO_SELECT:
			setNotSelect();
			break;
		case STATE_SELECT:
			setSelect();
			break;
		case STATE_STONE:
			setStone();
			break;
		}
	}
	public void setSign(char sign) {
		// Any other character is ignored and leaves the state unchanged.
		if ( SIGN_SQUAER == sign )
			setNotSelect();
		else if ( SIGN_STONE == sign )
			setStone();
	}
	public void setIsSp(boolean isSp) {
		mIsSp = isSp;
	}
	
	//
	public int	getState()	{ return mState; }
	public int	getNumber()	{ return mNumber; }
	public boolean isSp()	{ return mIsSp; }
	
	//
	private void setNotSelect() {
		mPoint.setVisible(true);
		mSelected.setVisible(false);
		mState = STATE_NO_SELECT;
	}
	private void setSelect() {
		mPoint.setVisible(true);
		mSelected.setVisible(true);
		mState = STATE_SELECT;
	}
	private void setStone() {
		mPoint.setVisible(false);
		mSelected.setVisible(false);
		// Safe to repeat: createStone() builds the sprites only when mStone is still null.
		createStone();
		mState = STATE_STONE;
	}

	//
	private void setSize() {
		// The point sprite is never scaled; only the highlight and stone sprites are.
		float size = 1.0f;
		switch ( mLevel ) {
		case 5: size = 0.8f;	break;	// 5 * 5
		case 6: size = 0.6f;	break;	// 6 * 6
		}
		
		if ( mSelected != null )
			mSelected.setScale(size);
		if ( mStone != null )
			mStone.setScale(size);
		if ( mStoneEffect != null )
			mStoneEffect.setScale(size);
	}
	
	//
	@Override
	public CGSize getContentSize() {
		return mSelected.getContentSize();
	}
	
	public void startPointAnimation() {
		// Only unselected cells pulse; the point is tinted yellow and fades between 100 and 255
		// every 0.5 seconds.
		if ( mState == STATE_NO_SELECT ) {
			float delta = 0.5f;
			mPoint.setColor(ccColor3B.ccYELLOW);
			mPoint.runAction(CCRepeatForever.action(CCSequence.actions(	// alpha action
					CCFadeTo.action(delta, 100),
					CCFadeTo.action(delta, 255)
					)));
		}
	}
	public void stopPointAnimation() {
		mPoint.stopAllActions();
		// Stopping can leave the point mid-fade, so its full opacity is restored.
		mPoint.setOpacity(255);
	}
}
