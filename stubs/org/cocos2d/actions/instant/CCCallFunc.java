/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.instant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/**
 * Calls the target's named method, with no arguments, when its turn comes.
 */
public class CCCallFunc extends CCFiniteTimeAction {
	protected final Object targetCallback;
	protected final String selector;

	protected CCCallFunc(Object target, String selector) {
		super(0);
		this.targetCallback = target;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	public void update(float t) {
		call(new Class<?>[0]);
	}

	protected void call(Class<?>[] types, Object... args) {
		try {
			Method method = targetCallback.getClass().getMethod(selector, types);
			method.invoke(targetCallback, args);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
