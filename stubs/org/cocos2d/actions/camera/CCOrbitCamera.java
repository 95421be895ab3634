/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions.camera;

import org.cocos2d.actions.base.CCFiniteTimeAction;

/**
 * Turns the camera around the node in the engine; here it only takes its time.
 */
public class CCOrbitCamera extends CCFiniteTimeAction {
	private CCOrbitCamera(float duration) {
		super(duration);
	}

	public static CCOrbitCamera action(float duration, float radius, float deltaRadius, float angleZ,
			float deltaAngleZ, float angleX, float deltaAngleX) {
		return new CCOrbitCamera(duration);
	}
}
