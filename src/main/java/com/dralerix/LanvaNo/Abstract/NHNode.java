/*
 * Plain node base that records the window size when built and logs under the tag hoon, prefixing
 * each message with mNodeName and an underscore.
 */
package com.dralerix.LanvaNo.Abstract;

import android.util.Log;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class NHNode extends CCNode {

   
    protected String mNodeName = "NHNode";
    
	
	protected CGSize mWinSize;
	
	public NHNode()
	{
		mWinSize = CCDirector.sharedDirector().winSize();
	}
	
	protected void log(String message)
    {
        Log.d("hoon", mNodeName+"_"+message);
    }
}
