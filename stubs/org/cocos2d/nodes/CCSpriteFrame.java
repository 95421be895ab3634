/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/**
 * A rectangle of a texture, as a sprite sheet's plist names it.
 */
public class CCSpriteFrame {
	public final CCTexture2D texture;
	public final CGSize size;

	public CCSpriteFrame(CCTexture2D texture, CGSize size) {
		this.texture = texture;
		this.size = size;
	}
}
