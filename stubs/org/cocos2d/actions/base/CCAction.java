/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode node) {
		target = node;
	}

	/** Moves the action on by dt seconds and returns the time it did not use. */
	public abstract float step(float dt);

	public abstract boolean isDone();
}
