/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.events;

import android.view.KeyEvent;

import java.util.ArrayList;

import org.cocos2d.protocols.CCKeyDelegateProtocol;

/**
 * Hands key downs and ups to its delegates by priority until one takes the key.
 */
public class CCKeyDispatcher {
	private static final CCKeyDispatcher sDispatcher = new CCKeyDispatcher();

	private final ArrayList<CCKeyDelegateProtocol> mDelegates = new ArrayList<CCKeyDelegateProtocol>();
	private final ArrayList<Integer> mPriorities = new ArrayList<Integer>();

	public static CCKeyDispatcher sharedDispatcher() {
		return sDispatcher;
	}

	public boolean getDispatchEvents() {
		return true;
	}

	public void addDelegate(CCKeyDelegateProtocol delegate, int priority) {
		removeDelegate(delegate);
		int index = 0;
		while (index < mPriorities.size() && mPriorities.get(index) <= priority)
			index++;
		mDelegates.add(index, delegate);
		mPriorities.add(index, priority);
	}

	public void removeDelegate(CCKeyDelegateProtocol delegate) {
		int index = mDelegates.indexOf(delegate);
		if (index >= 0) {
			mDelegates.remove(index);
			mPriorities.remove(index);
		}
	}

	public void queueMotionEvent(KeyEvent event) {
		for (CCKeyDelegateProtocol delegate : new ArrayList<CCKeyDelegateProtocol>(mDelegates)) {
			if (!mDelegates.contains(delegate))
				continue;
			boolean taken = event.getAction() == KeyEvent.ACTION_DOWN
					? delegate.ccKeyDown(event.getKeyCode(), event)
					: delegate.ccKeyUp(event.getKeyCode(), event);
			if (taken)
				break;
		}
	}
}
