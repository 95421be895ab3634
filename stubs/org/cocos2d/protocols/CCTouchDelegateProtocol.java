/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.protocols;

import android.view.MotionEvent;

public interface CCTouchDelegateProtocol {
	public boolean ccTouchesBegan(MotionEvent event);

	public boolean ccTouchesMoved(MotionEvent event);

	public boolean ccTouchesEnded(MotionEvent event);

	public boolean ccTouchesCancelled(MotionEvent event);
}
