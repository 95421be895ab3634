/*
 * Base layer with key input enabled that routes the Back key to the subclass's backKey and logs
 * under the tag hoon with mLayerName as prefix.
 */
package com.dralerix.LanvaNo.Abstract;

import android.util.Log;
import android.view.KeyEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public abstract class NHMainLayer extends CCLayer {

   
    protected String mLayerName = "NHLayer";
    
    protected CGSize mWinSize;
    
    public NHMainLayer()
    {
        // Enables key events for this layer so that ccKeyDown is called.
        setIsKeyEnabled(true);
        mWinSize = CCDirector.sharedDirector().winSize();
    }
    
    protected void log(String message)
    {
        Log.d("hoon", mLayerName+"_"+message);
    }

    
    @Override
    public boolean ccKeyDown(int keyCode, KeyEvent event) {
        // Only Back is reported as consumed; every other key returns false.
        boolean readCode = true;
        
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                backKey();
                break;
          
            default:
                readCode = false;
        }
        
        return readCode;
    }
     
    
    abstract public void backKey();

}
