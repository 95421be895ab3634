/*
 * Creates one StageButton for each point string in the stage_button_point resource array, in array
 * order, then numbers them by page: setPage gives the buttons consecutive stage numbers starting
 * just after the last stage of the previous page. Until a valid setPage call, mCurrentPage stays
 * 0.
 */
package com.quavoZa.Scene.Select;

import com.dralerix.LanvaNo.Abstract.NHLayer;
import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Scene.Select.Object.StageButton;

import java.util.ArrayList;

import org.cocos2d.R;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class SelectButtonLayer extends NHLayer
{
	private final ArrayList<StageButton> mButtonList;
	private  int mCurrentPage;
	
	//SelectScene에서 생성이 되므로 기본 생성자를 구현합니다.
	//멤버변수들에 대해서 초기화를 진행합니다.
	public SelectButtonLayer()
	{
		mLayerName 	= "SelectButtonLayer";
		mButtonList = new ArrayList<StageButton>();
		
		createStageButtons();
	}
	
	//스테이지 버튼들을 생성합니다.
	private void createStageButtons()
	{
		log("createStageButtons");
		
		String[] pointStrList = CCDirector.sharedDirector().getActivity().getResources().getStringArray(R.array.stage_button_point);
        for(String point : pointStrList)
        {
        	StageButton button = StageButton.button();
        	CGPoint cgPoint = NHCCUtility.stringToCGPoint(point);
            NHCCUtility.nodeFitDevicePS(button, cgPoint);
        	addChild(button);
        	mButtonList.add(button);
        }
	}
	
	//버튼의 페이지를 설정합니다.
	public void setPage(int page)
	{
		// Pages outside 1..PAGE_COUNT are ignored and the current page is kept.
		if(SelectScene.PAGE_COUNT < page || 0 >= page)
		{
			return;
		}
		mCurrentPage	= page;
		// The offset is the count of stages on earlier pages. Page 2 gives (2 - 1) * 12 = 12, so
		// the buttons get stages 13, 14, and so on, in list order.
		page    		= (mCurrentPage - 1) * SelectScene.STAGE_ONE_PAGE_BUTTON_COUNT;
		int buttonIndex	= 1;
		for(StageButton button : mButtonList)
		{
			button.setStage(page + buttonIndex++);
		}
	}
	
	//현재 페이지를 가져옵니다.
	public int getCurrentPage()
	{
		return mCurrentPage;
	}
}
