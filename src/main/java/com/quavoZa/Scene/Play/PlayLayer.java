/*
 * Runs one stage of a grid path puzzle: squares are laid out from a stage map, the player touches
 * them one at a time to build a path, and a timer runs until enough squares with the square sign
 * have been picked. The constructor builds the squares, time label, selector and particle, then
 * resetGame loads each square's sign and marks the SP start squares. Each touch goes through
 * selectSquaer, which uses isTouchableSquare to extend the path or undo its head, and calls
 * clearGame once the path is long enough. clearGame stops the timer, shows a RankDialog and
 * records progress, and the dialog's replayButton resets the stage.
 */
package com.quavoZa.Scene.Play;

import android.view.MotionEvent;

import com.dralerix.LanvaNo.Abstract.NHLayer;
import com.dralerix.LanvaNo.NHCCUtility;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Manager.StageManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Scene.Play.Dialog.RankDialog;
import com.quavoZa.Scene.Play.Dialog.RankDialogListener;
import com.quavoZa.Scene.Play.Object.Square;
import com.quavoZa.Scene.Play.Tutorial.Tutorial;
import com.quavoZa.Stage.Stage;

import java.util.ArrayList;

import org.cocos2d.R;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.types.CGPoint;

public class PlayLayer extends NHLayer implements UpdateCallback, RankDialogListener
{
    // Square tag
    private final int kTag_squares = 0;
	
	// Label tag
	private final int kTag_playTime = 1;
	
	/**
	 * Each kTag value is passed to addChild as the z-order, so higher values draw on top: squares
	 * lowest, then the time label, selector, rank dialog and tutorial, with the particle highest.
	 */
	private final int kTag_selector = 2;
	
	private final int kTag_dialog = 3;
	
	private final int kTag_tutorial = 4;
	
	private final int kTag_squarePaticle = 5;
    
    //Square list (얘는 가만히 있는 애들)
    private final ArrayList<Square> mSquaerList;
    
    //Square list (얘는 터치하면서.. 의미잇는 애들)
    private final ArrayList<Square> mSelectedSquareList;
    
    //Selector Sprite
    private CCSprite mSelector;
    
    //Play time
    private float mTime;
    
    //play time label
    private CCBitmapFontAtlas mTimeLabel;
    
    // square select effect particle
    private CCParticleSystem mSquareEffectparticle;
    
    // Stage number
    private int mStageNumber;

    // Stage
    private Stage mStage;
    
    // play game
    private boolean mIsPlayGame = true;
    
    // square count (SIGN_SQUAER 인 square 갯수)
    private int mSquareCount;
    
    /**
     * Set only on the tutorial stage and only until the first resetGame or clearGame; while set,
     * selectSquaer accepts only the picks it approves.
     */
    private Tutorial mTutorial;

    /**
     * The create calls must run in this order: createSequares loads mStage, which createSelector
     * reads for its scale, and resetGame needs both the squares and the selector. The tutorial is
     * created after resetGame because resetGame removes any tutorial it finds.
     */
    public PlayLayer(int stageNumber)
    {
        super();
        mLayerName = "PlayLayer";
        
        mSquaerList = new ArrayList<Square>();
        mSelectedSquareList = new ArrayList<Square>();
        
        // Sprite frame 초기화
        CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
        // Loads the frame atlas so the square and selector sprites can be built from named frames.
        cache.addSpriteFrames("play/square.plist");
        
        // stage number
        mStageNumber = stageNumber;
        
        this.setIsTouchEnabled(true);
        createSequares();
        createPlayTime();
        createSelector();
        createSquareEffect();
        
        resetGame();
        
        // Schedules update every frame, which advances the play timer while mIsPlayGame is true.
        this.schedule(this);
        
        if(Tutorial.TUTORIAL_STAGE == stageNumber)
        {
        	createTutorial();
        }
    }
    /**
     * 네모 만드는 함수
     */
    private void createSequares()
    {
    	log("createSequares");
        // Stage
        mStage = StageManager.sharedManager().getStage(mStageNumber);
        
        // square point
        String[] points = loadPoints(mStage.mLevel);
        
        // The map string has one character per square, so its length sets the square count, and
        // the points array must hold at least that many entries.
        int squareCount = mStage.mMap.length();
        for (int i = 0; i < squareCount; i++)
        {
            // square point
        	CGPoint point = NHCCUtility.stringToCGPoint(points[i]);
            
            // square 생성
            Square squaer = Square.square(mStage.mLevel, i);
            NHCCUtility.nodeFitDevicePS(squaer, point);
            
            // List order matters: isContinuePlay uses a square's number as an index into this
            // list.
            mSquaerList.add(squaer);
            this.addChild(squaer, kTag_squares);
        }
    }
    /**
     * 시간 만들어주는 함수
     */
    private void createPlayTime()
    {
    	log("createPlayTime");
        // Shows the time with three decimals, starting at 0.000 because mTime is still zero here.
        mTimeLabel = CCBitmapFontAtlas.bitmapFontAtlas(String.format("%.03f", mTime), "playLabel.fnt");
        NHCCUtility.nodeFitDevicePS(mTimeLabel, 240, 35);
        this.addChild(mTimeLabel, kTag_playTime);
    }
    /**
     * 선택 했을때 뜨는 메뉴 만들어주는 함수
     */
    private void createSelector()
    {
    	log("createSelector");
        mSelector = CCSprite.sprite(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame("play_select.png"));
        
        // Scale is 1 for level 4 or any other level, 0.8 for level 5 and 0.6 for level 6, so
        // larger grids get a smaller selector.
        float scale = 1;
        switch (mStage.mLevel) {
        case 5:
        	scale = 0.8f;
        	break;
        case 6:
        	scale = 0.6f;
        	break;
        default:
        	break;
        }
        
        mSelector.setScale(scale);
        // Kept off-screen at -1000,-1000 until a square is picked; resetGame and undo move it back
        // there when the path is empty.
        NHCCUtility.nodeFitDevicePS(mSelector, -1000, -1000);
        this.addChild(mSelector, kTag_selector);
        // Pulses forever, fading to opacity 100 over 0.5 s and then back to 255 over 0.5 s.
        this.mSelector.runAction(CCRepeatForever.action(CCSequence.actions(CCFadeTo.action(0.5f, 100), CCFadeTo.action(0.5f, 255))));
    }
    /**
     * 정사각형 위치 눌렷을때 반짝이는 애들 만들어주는 함수.,..
     */
    private void createSquareEffect()
    {
    	log("createSquareEffect");
        mSquareEffectparticle = EffectManager.sharedManager().squareEffectParicle();
        // Parked off-screen; each pick or undo moves it onto the square and restarts it with
        // resetSystem.
        mSquareEffectparticle.setPosition(-1000, -1000);
        this.addChild(mSquareEffectparticle, kTag_squarePaticle);
    }
    
    private void createTutorial()
    {
    	log("createTutorial");
    	// Gets the square list; selectSquaer later asks it through isClearWay whether a square is
    	// an allowed pick at the current path length.
    	this.mTutorial = new Tutorial(mSquaerList);
        this.addChild(mTutorial, kTag_tutorial);
    }
    


    //========================================================================
    //
    //      Load Points (String 값 가져와 파싱해주는 녀석)
    //
    //========================================================================
    public String[] loadPoints(int levelSquare)
    {
    	log("loadPoints");
        String[] points = null;
        // Picks the string array of point positions for a level 4, 5 or 6 grid; any other level
        // leaves points null.
        switch (levelSquare) {
            case 4:
                points = org.cocos2d.nodes.CCDirector.sharedDirector().getActivity().getResources().getStringArray(R.array.play_level4_point);
                break;          
            case 5:
                points = org.cocos2d.nodes.CCDirector.sharedDirector().getActivity().getResources().getStringArray(R.array.play_level5_point);
                break;
            case 6:
                points = org.cocos2d.nodes.CCDirector.sharedDirector().getActivity().getResources().getStringArray(R.array.play_level6_point);
                break;
        }
        return points;
    }
    
    //========================================================================
    //
    //      게임 리셋
    //
    //========================================================================
    public void resetGame()
    {
    	log("resetGame");
        // Restores a fresh run: the path is emptied, the selector hidden, the time zeroed and
        // every square's sign reloaded from the map.
        this.mIsPlayGame = true;
        this.mSelectedSquareList.clear();
        this.mSelector.setPosition(-1000, -1000);
        
        int squareCount = mStage.mMap.length();
        
        // mSquareCount counts the map characters equal to SIGN_SQUAER, and a clear needs at least
        // that many picks.
        mSquareCount = 0;
        mTime = 0;
        for (int i = 0; i < squareCount; i++)
        {
            Square squaer = mSquaerList.get(i);
            char sign = mStage.mMap.charAt(i);
            squaer.setSign(sign);
            if(sign == Square.SIGN_SQUAER)
            {
                mSquareCount++;
            }
        }
        
        // SP square 설정
        setSpSquaer();
        
        // Any tutorial is removed on reset, so replaying the tutorial stage runs without it.
        if(null != mTutorial)
        {
        	this.removeChild(mTutorial, true);
        	mTutorial = null;
        }
    }
    
    public void stopGame()
    {
        // Only freezes the timer and touch handling; the path and squares are left as they are.
        this.mIsPlayGame = false;
    }
    //========================================================================
    //
    //    SP Squaer
    //
    //========================================================================
    private void setSpSquaer()
    {
    	// Marks the start squares and starts their animation; the first valid pick in
    	// isTouchableSquare stops every animation, and resetGame calls this again to restart them.
    	log("setSpSquaer");
        // 4개
        if(Stage.SP_COUNT_4 == mStage.mSpCount)
        {
            // Corner indices of an n by n grid; for level 4 these are 0, 3, 12 and 15.
            int[] spIndex = new int[mStage.mSpCount];
            spIndex[0] = 0;
            spIndex[1] = mStage.mLevel-1;
            spIndex[2] = mStage.mLevel * (mStage.mLevel-1);
            spIndex[3] = mStage.mLevel * mStage.mLevel - 1;
            for (int i = 0; i < mStage.mSpCount; i++)
            {
                Square squaer = mSquaerList.get(spIndex[i]);
                squaer.setIsSp(true);
                squaer.startPointAnimation();
            }
        }
        // 외곽 SP
        else if(Stage.SP_COUNT_BOUNDRY == mStage.mSpCount)
        {
            for (Square square : mSquaerList)
            {
                int number = square.getNumber();
                // Edge test for level 4: the first row is 0 to 3, the right column satisfies
                // (n-3)%4==0 giving 3, 7, 11 and 15, the left column is 0, 4, 8 and 12, and the
                // last row is above 11, giving 12 to 15. For 0 to 2 the right-column remainder is
                // negative, not zero, so those match only through the first-row test.
                if((number < mStage.mLevel) // 첫번째 줄
                || ((number - (mStage.mLevel-1)) % mStage.mLevel == 0) // 오른쪽 끝 줄
                || (number%mStage.mLevel == 0) // 왼쪽 끝 줄
                || number > (mStage.mLevel*mStage.mLevel-mStage.mLevel-1)) // 마지막 줄
                {
                    square.setIsSp(true);
                    square.startPointAnimation();
                }
            }
        }
        
    }
    
    //========================================================================
    //
    //      Game Clear
    //
    //========================================================================
    private void clearGame()
    {
    	// Stops the timer, disables the scene menu through the parent, which must be a PlayScene
    	// for the cast to work, shows the rank dialog and records the next stage as cleared. The
    	// menu is enabled again only by replayButton.
    	log("clearGame");
    	// 게임 중지
        this.mIsPlayGame = false;
        
        // 메뉴 Touch disable
        ((PlayScene)this.getParent()).mMenu.setIsTouchEnabled(false);
        
        // rank dialog 출력, 
        showRankDialog();
        
        // Stage Clear
        UserManager.sharedMaanger().setClearStage(mStageNumber+1);
        
        if(null != mTutorial)
        {
        	this.removeChild(mTutorial, true);
        	mTutorial = null;
        }
        
    }
    
    @Override
    public boolean ccTouchesBegan(MotionEvent event)
    {
        // Only single-finger touches are handled; the touch is converted to GL coordinates and
        // ignored once the game has stopped.
        if (event.getPointerCount() == 1)
        {
            CGPoint touchPoint = NHCCUtility.convertToGLPoint(event);
            
            if(mIsPlayGame)
            {
                this.selectSquaer(touchPoint);
            }

        }
        return false;
    }


    //========================================================================
    //
    //      스퀘어 셀렉트
    //
    //========================================================================
    private void selectSquaer(CGPoint touchPoint)
    {

        // Only the first square under the touch is handled, because every branch ends in a break.
        for (Square square : mSquaerList)
        {
            if(NHCCUtility.isTouchedCCNode(square, touchPoint))
            {
                // Read before any change, so the undo branch compares the touched square with the
                // path head as it was before this touch.
                Square lastSelectSquare = this.lastSquare();
                
                //square 이동가능한 곳인지
                if(isTouchableSquare(square))
                {
                	// tutorial 이 있다면 그 순서가 맞는 경우에만..
                	if(null != mTutorial)
                	{
                		// A pick the tutorial rejects ends the loop with no change of state.
                		if(true != mTutorial.isClearWay(square, mSelectedSquareList.size()))
                		{
                			break;
                		}
                	}
                    
                    this.mSelectedSquareList.add(square);
                    // STATE_SELECT marks the square as used, so isTouchableSquare rejects it later.
                    square.setState(Square.STATE_SELECT);
                    
                    // effect
                    EffectManager.sharedManager().squareEffectSound();
                    EffectManager.sharedManager().shortVibration();
                    mSquareEffectparticle.setPosition(square.getPosition());
                    mSquareEffectparticle.resetSystem();
                    
                    // 진동
                    this.mSelector.setPosition(square.getPosition());
                    // A long vibration signals that the new head has no unpicked neighbour left,
                    // so the player can only undo, or the stage is about to clear.
                    if(!isContinuePlay())
                    {
                        EffectManager.sharedManager().longVibration();
                    }
                }
                //이동 불가능한데.. 기존 스퀘어라면..
                else if((null != lastSelectSquare) && (lastSelectSquare.equals(square)))
                {
                    // Undo: the current head is rejected by isTouchableSquare because it is
                    // already selected, so tapping it again lands here, removes it from the path
                    // and returns it to STATE_NO_SELECT. Only the head can be undone this way.
                    this.mSelectedSquareList.remove(square);
                    
                    square.setState(Square.STATE_NO_SELECT);
                    
                    // 셀렉터 셋팅
                    Square lastSelect = this.lastSquare();
                    // The selector moves back to the new head, or off-screen when the path is now
                    // empty.
                    if(null != lastSelect)
                    {
                        this.mSelector.setPosition(lastSelect.getPosition());
                    }
                    else
                    {
                        this.mSelector.setPosition(-1000, -1000);
                        
                    }
                    
                    // effect
                    EffectManager.sharedManager().squareEffectSound();
                    EffectManager.sharedManager().shortVibration();
                    mSquareEffectparticle.setPosition(square.getPosition());
                    mSquareEffectparticle.resetSystem();
                    
                }
                break;
            }
        }
        // game clear
        if(mSquareCount <= mSelectedSquareList.size())
        {
        	// Checked after every touch while playing, even one that hits no square; reaching
        	// mSquareCount picks clears the stage.
        	clearGame();
        }
        
    }
    
    private Square lastSquare()
    {
    	
        // Returns the path head, or null when nothing is selected.
        return mSelectedSquareList.size()>0 ? mSelectedSquareList.get(mSelectedSquareList.size()-1) : null;
    }
    
    /**
     * A square is selectable only while in STATE_NO_SELECT. The first pick must be an SP square; later
     * picks must be up, down, left or right of the last square.
     */
    private boolean isTouchableSquare(Square square)
    {
        int squareNumber = square.getNumber();
        
        //normal 상태여야.. 찍을 수 있음
        if(Square.STATE_NO_SELECT == square.getState())
        {
            // 앞에껀 시작점이 될수 있도록 처리
            if(mSelectedSquareList.size() == 0)
            {
            	// 시작점은 SP 여야 한다.
                if(square.isSp())
                {
                    // sp square animatino 모두 멈춤.
                	for (Square spSquare : mSquaerList)
                    {
                        // The first valid start stops the pulsing on every square, not only the SP
                        // ones, so later picks show no start hints.
                        spSquare.stopPointAnimation();
                    }
                    return true;
                }
            }
            // 마지막 선택 스퀘어의 상하좌우만 가능
            else
            {
                Square lastSelectSquare = this.lastSquare();
                int lastNumber = lastSelectSquare.getNumber();
                // Up and down need no bounds check here, since a number outside the grid never
                // equals a real square's number. Example on level 4 with head 7: up 3, down 11,
                // left 6 and right 8 before the edge checks below.
                int up = lastNumber-mStage.mLevel;
                int down = lastNumber+mStage.mLevel;
                int left = lastNumber-1;
                int right = lastNumber+1;
                
                // 혹시 왼쪽 끝이면...
                if(0 == lastNumber%mStage.mLevel)
                {
                    // The head is in the left column, for example 4 on level 4; without this, 3 at
                    // the end of the row above would count as its left neighbour.
                    left = -1;
                }
                // 혹시나 오른쪽 끝이면..
                if(0 == (lastNumber-(mStage.mLevel-1)) % mStage.mLevel)
                {
                    // With head 7 on level 4, (7-3)%4 == 0 puts it in the right column, so right
                    // becomes -1 and 8, the first square of the next row, is not adjacent.
                    right = -1;
                }
                
                if((up == squareNumber) ||
                (down == squareNumber) ||
                (left == squareNumber) ||
                (right == squareNumber))
                {
                    return true;
                }
                
            }
        }
        return false;
    }
    
    //계속 찍을 수 있는지
    private boolean isContinuePlay()
    {
        // Reports whether the path head still has a neighbour in STATE_NO_SELECT. Unlike
        // isTouchableSquare it bounds-checks up and down, because the results are used as
        // mSquaerList indices.
        Square lastSelectSquare = this.lastSquare();
        if(null != lastSelectSquare)
        {
            
            int lastNumber = lastSelectSquare.getNumber();
            int up = lastNumber-mStage.mLevel;
            int down = lastNumber+mStage.mLevel;
            int left = lastNumber-1;
            int right = lastNumber+1;
            
            // Example on level 4 with head 2: up is -2 and becomes -1, down is 6, left 1 and right
            // 3.
            if(up < 0)
            {
                up = -1;
            }
            if(down >= mSquaerList.size())
            {
                down = -1;
            }
            if(0 == lastNumber%mStage.mLevel)
            {
                left = -1;
            }
            if(0 == (lastNumber-(mStage.mLevel-1)) % mStage.mLevel)
            {
                right = -1;
            }
            
            int[] roundIndex = new int[]{up, down, left, right};
            for (int i = 0, count = roundIndex.length; i < count; i++)
            {
                int index = roundIndex[i];
                // 값이 -1 (범위 밖) 이 아닌
                if(-1 != index)
                {
                    Square square = mSquaerList.get(index);
                    // 기존 것이 아닌 normal state 을 가지는...
                    if((Square.STATE_NO_SELECT == square.getState()))
                    {
                        return true;
                    }
                }
                
            }
        }
        // Also false when the path is empty.
        return false;
    }
    
    // play game 음 ing 자동함수 (update)
    @Override
    public void update(float dt)
    {
        if(mIsPlayGame)
        {
            // dt is the frame's elapsed seconds; the label shows the running total with three
            // decimals.
            mTime += dt;
            mTimeLabel.setString(String.format("%.03f", mTime));
        }
    }
    
    // Rank dialog 띄워 주기.
    private void showRankDialog()
    {
        // The ticket count is the stage score minus the elapsed time, truncated toward zero: a
        // score of 30 gives 17 at 12.7 s and -1 at 31.5 s.
        int ticketNumber = (int) (mStage.mScore - mTime);
        // dialog 생성
        RankDialog dialog = RankDialog.rankDialog(mStageNumber, mTime, ticketNumber);
        // The layer is the listener, so the dialog's replay action reaches replayButton below.
        dialog.setListener(this);
        this.addChild(dialog, kTag_dialog);
    }
    
    // Replay 성공했을때 
    @Override
    public void replayButton()
    {
    	// Reached from the rank dialog after a clear, so it must enable the menu that clearGame
    	// disabled before resetting the stage.
    	log("replayButton");
        // menu touch enable 
        ((PlayScene)this.getParent()).mMenu.setIsTouchEnabled(true);
        
        this.resetGame();
    }
    
}
