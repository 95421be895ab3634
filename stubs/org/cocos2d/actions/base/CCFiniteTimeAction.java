/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * An action of a set duration; update gets the part done, from 0 to 1. A duration of 0 makes it
 * instant.
 */
public abstract class CCFiniteTimeAction extends CCAction {
	protected final float duration;
	private float mElapsed;
	private boolean mIsDone;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		mElapsed = 0;
		mIsDone = false;
	}

	@Override
	public float step(float dt) {
		float used = Math.max(0, Math.min(dt, duration - mElapsed));
		mElapsed += used;
		update(duration <= 0 ? 1 : Math.min(1, mElapsed / duration));
		mIsDone = mElapsed >= duration;
		// Returns unused time; the engine's step drops it.
		return dt - used;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public boolean isDone() {
		return mIsDone;
	}

	public void update(float t) {
	}
}
