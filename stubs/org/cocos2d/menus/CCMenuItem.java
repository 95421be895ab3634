/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;

/**
 * A tappable item: activating it calls the target's named method with the item.
 */
public class CCMenuItem extends CCNode {
	private final Object mTarget;
	private final String mSelector;

	protected CCMenuItem(Object target, String selector) {
		mTarget = target;
		mSelector = selector;
	}

	public void activate() {
		if (mTarget == null)
			return;
		try {
			mTarget.getClass().getMethod(mSelector, Object.class).invoke(mTarget, this);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
