/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCSprite extends CCNode {
	private ccColor3B mColor = new ccColor3B(255, 255, 255);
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

	public ccColor3B getColor() {
		return mColor;
	}

	public void setColor(ccColor3B color) {
		mColor = color;
	}

	public int getOpacity() {
		return mOpacity;
	}

	public void setOpacity(int opacity) {
		mOpacity = opacity;
	}
}
