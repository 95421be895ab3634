/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCFiniteTimeAction {
	private final float mToScale;
	private float mFromScale;

	private CCScaleTo(float duration, float scale) {
		super(duration);
		mToScale = scale;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		mFromScale = node.getScale();
	}

	@Override
	public void update(float t) {
		target.setScale(mFromScale + (mToScale - mFromScale) * t);
	}
}
