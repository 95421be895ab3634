/*
 * Base scene that receives key events from the cocos2d key dispatcher only while it is on stage,
 * and turns the Back key into a call to the subclass's backKey. It also stores the window size and
 * logs under the tag hoon.
 */
package com.dralerix.LanvaNo.Abstract;

import android.util.Log;
import android.view.KeyEvent;

import org.cocos2d.events.CCKeyDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.protocols.CCKeyDelegateProtocol;
import org.cocos2d.types.CGSize;

public abstract class NHKeyEventScene extends CCScene implements CCKeyDelegateProtocol {
    
    protected String mSceneName = "NHScene";
    
    
    protected CGSize mWinSize;
    
    public NHKeyEventScene()
    {
        mWinSize = CCDirector.sharedDirector().winSize();
    }
    
    
    
    @Override
    public void onEnter() {
        super.onEnter();
        // Registers with priority 0. The delegate is removed again in onExit, so a scene that has
        // left the stage gets no keys.
        CCKeyDispatcher.sharedDispatcher().addDelegate(this, 0);
    }

    @Override
    public void onExit() {
        super.onExit();
        CCKeyDispatcher.sharedDispatcher().removeDelegate(this);
    }
 
    @Override
    public boolean ccKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as consumed (true); any other key returns false and is left unconsumed.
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

    @Override
    public boolean ccKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
    
    protected void log(String message)
    {
        Log.d("hoon", mSceneName+"_"+message);
    }
    
    
    protected abstract void backKey();

}
