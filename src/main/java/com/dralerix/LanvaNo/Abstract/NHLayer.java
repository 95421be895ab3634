/*
 * Base layer that records the window size when it is constructed and writes debug logs under the
 * tag hoon, each prefixed with mLayerName, for example NHLayer_touch.
 */
package com.dralerix.LanvaNo.Abstract;

import android.util.Log;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public abstract class NHLayer extends CCLayer {

    
    protected String mLayerName = "NHLayer";
    
    
    protected CGSize mWinSize;
    
    public NHLayer()
    {
        mWinSize = CCDirector.sharedDirector().winSize();
    }
    
    protected void log(String message)
    {
        Log.d("hoon", mLayerName+"_"+message);
    }
}
