/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Runs its actions one after another; an instant one runs as soon as its turn comes.
 */
public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] mActions;
	private int mIndex;

	private CCSequence(CCFiniteTimeAction[] actions, float duration) {
		super(duration);
		mActions = actions;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		float duration = 0;
		for (CCFiniteTimeAction action : actions)
			duration += action.getDuration();
		return new CCSequence(actions, duration);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		mIndex = 0;
		mActions[0].start(node);
	}

	@Override
	public float step(float dt) {
		float left = dt;
		while (mIndex < mActions.length) {
			left = mActions[mIndex].step(left);
			if (!mActions[mIndex].isDone())
				return 0;
			if (++mIndex < mActions.length)
				mActions[mIndex].start(target);
		}
		return left;
	}

	@Override
	public boolean isDone() {
		return mIndex >= mActions.length;
	}
}
