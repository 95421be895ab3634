/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.layers;

import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2d.events.CCKeyDispatcher;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.protocols.CCKeyDelegateProtocol;
import org.cocos2d.protocols.CCTouchDelegateProtocol;

/**
 * Node that, while on screen, takes touches (standard delegate) and keys when enabled.
 */
public class CCLayer extends CCNode implements CCTouchDelegateProtocol, CCKeyDelegateProtocol {
	private boolean mIsTouchEnabled;
	private boolean mIsKeyEnabled;

	public static CCLayer node() {
		return new CCLayer();
	}

	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addDelegate(this, 0);
	}

	public void setIsTouchEnabled(boolean enabled) {
		if (mIsTouchEnabled != enabled && isRunning) {
			if (enabled)
				registerWithTouchDispatcher();
			else
				CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		}
		mIsTouchEnabled = enabled;
	}

	public void setIsKeyEnabled(boolean enabled) {
		if (mIsKeyEnabled != enabled && isRunning) {
			if (enabled)
				CCKeyDispatcher.sharedDispatcher().addDelegate(this, 0);
			else
				CCKeyDispatcher.sharedDispatcher().removeDelegate(this);
		}
		mIsKeyEnabled = enabled;
	}

	@Override
	public void onEnter() {
		if (mIsTouchEnabled)
			registerWithTouchDispatcher();
		if (mIsKeyEnabled)
			CCKeyDispatcher.sharedDispatcher().addDelegate(this, 0);
		super.onEnter();
	}

	@Override
	public void onExit() {
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		CCKeyDispatcher.sharedDispatcher().removeDelegate(this);
		super.onExit();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}

	public boolean ccKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	public boolean ccKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
}
