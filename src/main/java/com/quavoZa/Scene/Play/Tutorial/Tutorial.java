package com.quavoZa.Scene.Play.Tutorial;

import com.dralerix.LanvaNo.Abstract.NHLayer;
import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Scene.Play.Object.Square;

import java.util.List;

import org.cocos2d.R;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

//스퀘어 타임 TUTORIAL
//튜토리얼과 관련된 레이어입니다.
//클리어 경로는 arrays.xml의 integer-array(tutorial_stage1)에서 읽어 옵니다.
public class Tutorial extends NHLayer
{
	public static final int TUTORIAL_STAGE = 1; //튜토리얼 레벨
	private final int[] 	mClearWay; //튜토리얼 스테이지 클리어 경로
	private final List<Square> mSquareList; //스퀘어 리스트
	
	private CCSprite 		mFinger; 	//손가락 모양
	
	public Tutorial(List<Square> squareList)
	{
		mLayerName 		= "Tutorial";
		mSquareList		= squareList;
		
		// The clear path holds indexes into mSquareList, not square numbers; the finger starts on
		// the square at the first index, so an empty array or an out-of-range first index fails
		// here.
		mClearWay 		= CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.tutorial_stage1);
		Square square	= mSquareList.get(mClearWay[0]);
		
		mFinger = CCSprite.sprite(NHCCUtility.getResourcePath("tutorial/", "tutorial_finger.png"));
        NHCCUtility.nodeFitDevicePS(mFinger, square.getPosition());
        mFinger.setPosition(square.getPosition());
        // With anchor (0,1) the sprite's top-left corner sits on the square's position, so the
        // fingertip points at it while the pulse scales 1 -> 0.8 -> 1 every two seconds.
        mFinger.setAnchorPoint(0f, 1f);
        mFinger.runAction(CCRepeatForever.action(CCSequence.actions(CCScaleTo.action(1f, 0.8f), 
        															CCScaleTo.action(1f, 1f))));
        addChild(mFinger);
	}
	
	//선택한 스퀘어가 클리어 경로와 일치하는지 판단하는 메서드
	public boolean isClearWay(Square square, int selectCount)
	{
		boolean ret = false;
		//[1]선택된 스퀘어와 클리어 경로상의 스퀘어 번호 비교.
		if((selectCount < mSquareList.size()) &&
		   (square.getNumber() == mSquareList.get(mClearWay[selectCount]).getNumber()))
		{
			ret = true;
			//[2]다음 선택할 스퀘어 검색
			if((selectCount + 1) < mClearWay.length)
			{
				int index = mClearWay[selectCount + 1];
				if(index < mSquareList.size())
				{
					square 	= mSquareList.get(index);
					mFinger.setPosition(square.getPosition());
				}
			}
			//[3]클리어 경로를 모두 따라간 경우 튜토리얼을 숨깁니다.
			else
			{
				setVisible(false);
			}
		}
		
		return ret;
	}
}
