/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The engine's view: draws nothing and hands its touches to the touch dispatcher.
 */
public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		org.cocos2d.events.CCTouchDispatcher.sharedDispatcher().queueMotionEvent(event);
		return true;
	}
}
