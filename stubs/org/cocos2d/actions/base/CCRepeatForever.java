/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction mAction;

	private CCRepeatForever(CCFiniteTimeAction action) {
		mAction = action;
	}

	public static CCRepeatForever action(CCFiniteTimeAction action) {
		return new CCRepeatForever(action);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		mAction.start(node);
	}

	@Override
	public float step(float dt) {
		float left = mAction.step(dt);
		while (mAction.isDone()) {
			mAction.start(target);
			if (left <= 0)
				break;
			left = mAction.step(left);
		}
		return 0;
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
