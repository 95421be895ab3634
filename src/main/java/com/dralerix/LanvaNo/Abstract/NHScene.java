/*
 * Scene base without key handling. It saves the window size at construction, so later size changes
 * are not reflected, and it logs with mSceneName as prefix.
 */
package com.dralerix.LanvaNo.Abstract;

import android.util.Log;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public class NHScene extends CCScene {

    
    protected String mSceneName = "NHScene";
    
    
    protected CGSize mWinSize;
    
    public NHScene()
    {
        mWinSize = CCDirector.sharedDirector().winSize();
    }
    
    protected void log(String message)
    {
        Log.d("hoon", mSceneName+"_"+message);
    }
}
