/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.instant;

/**
 * Calls the target's named method with the node and the data when its turn comes.
 */
public class CCCallFuncND extends CCCallFunc {
	private final Object mData;

	private CCCallFuncND(Object target, String selector, Object data) {
		super(target, selector);
		mData = data;
	}

	public static CCCallFuncND action(Object target, String selector, Object data) {
		return new CCCallFuncND(target, selector, data);
	}

	@Override
	public void update(float t) {
		call(new Class<?>[] { Object.class, Object.class }, target, mData);
	}
}
