/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.actions;

public interface UpdateCallback {
	public void update(float d);
}
