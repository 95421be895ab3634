/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCFiniteTimeAction {
	private final int mToOpacity;
	private int mFromOpacity;

	private CCFadeTo(float duration, int opacity) {
		super(duration);
		mToOpacity = opacity;
	}

	public static CCFadeTo action(float duration, int opacity) {
		return new CCFadeTo(duration, opacity);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		// Sprites only; engine takes any RGBA node.
		mFromOpacity = ((CCSprite) node).getOpacity();
	}

	@Override
	public void update(float t) {
		((CCSprite) target).setOpacity((int) (mFromOpacity + (mToOpacity - mFromOpacity) * t));
	}
}
