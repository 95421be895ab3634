/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.protocols.CCTouchDelegateProtocol;

/**
 * Targeted delegates get a touch first, by priority; one that claims it in began gets the rest of
 * the gesture and, if it swallows, keeps it from the standard delegates.
 */
public class CCTouchDispatcher {
	private static final CCTouchDispatcher sDispatcher = new CCTouchDispatcher();

	private static class Handler {
		final CCTouchDelegateProtocol delegate;
		final int priority;
		final boolean targeted;
		final boolean swallows;

		Handler(CCTouchDelegateProtocol delegate, int priority, boolean targeted, boolean swallows) {
			this.delegate = delegate;
			this.priority = priority;
			this.targeted = targeted;
			this.swallows = swallows;
		}
	}

	private final ArrayList<Handler> mHandlers = new ArrayList<Handler>();
	private final ArrayList<Handler> mClaimed = new ArrayList<Handler>();

	public static CCTouchDispatcher sharedDispatcher() {
		return sDispatcher;
	}

	public void addTargetedDelegate(CCTouchDelegateProtocol delegate, int priority, boolean swallows) {
		add(new Handler(delegate, priority, true, swallows));
	}

	public void addDelegate(CCTouchDelegateProtocol delegate, int priority) {
		add(new Handler(delegate, priority, false, false));
	}

	private void add(Handler handler) {
		removeDelegate(handler.delegate);
		int index = 0;
		while (index < mHandlers.size() && (mHandlers.get(index).targeted && !handler.targeted
				|| mHandlers.get(index).targeted == handler.targeted && mHandlers.get(index).priority <= handler.priority))
			index++;
		mHandlers.add(index, handler);
	}

	public void removeDelegate(CCTouchDelegateProtocol delegate) {
		for (Handler handler : new ArrayList<Handler>(mHandlers)) {
			if (handler.delegate == delegate) {
				mHandlers.remove(handler);
				mClaimed.remove(handler);
			}
		}
	}

	/**
	 * Events are handed to delegates at once, on whatever thread calls this. The engine instead
	 * queues each event and hands it to delegates later, on its GL render thread.
	 */
	public void queueMotionEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN)
			mClaimed.clear();
		boolean swallowed = false;
		for (Handler handler : new ArrayList<Handler>(mHandlers)) {
			if (!mHandlers.contains(handler))
				continue;
			if (handler.targeted) {
				if (action == MotionEvent.ACTION_DOWN) {
					if (handler.delegate.ccTouchesBegan(event))
						mClaimed.add(handler);
					else
						continue;
				} else if (!mClaimed.contains(handler)) {
					continue;
				} else {
					send(handler.delegate, action, event);
				}
				if (handler.swallows) {
					swallowed = true;
					break;
				}
			} else if (!swallowed) {
				if (action == MotionEvent.ACTION_DOWN)
					handler.delegate.ccTouchesBegan(event);
				else
					send(handler.delegate, action, event);
			}
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			mClaimed.clear();
	}

	private void send(CCTouchDelegateProtocol delegate, int action, MotionEvent event) {
		if (action == MotionEvent.ACTION_MOVE)
			delegate.ccTouchesMoved(event);
		else if (action == MotionEvent.ACTION_UP)
			delegate.ccTouchesEnded(event);
		else if (action == MotionEvent.ACTION_CANCEL)
			delegate.ccTouchesCancelled(event);
	}
}
