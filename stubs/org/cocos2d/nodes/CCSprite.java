/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private int mOpacity = 255;

	public static CCSprite sprite(String path) {
		CCSprite sprite = new CCSprite();
		sprite.setContentSize(CCTextureCache.sharedTextureCache().addImage(path).getContentSize());
		return sprite;
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		CCSprite sprite = new CCSprite();
		sprite.setContentSize(frame.size);
		return sprite;
	}

	/**
	 * Ignored, unlike cocos2d, which tints the sprite.
	 */
	public void setColor(ccColor3B color) {
	}

	public int getOpacity() {
		return mOpacity;
	}

	public void setOpacity(int opacity) {
		mOpacity = opacity;
	}
}
