/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private CCMenuItemImage(String normalImage, Object target, String selector) {
		super(target, selector);
		CCSprite normal = CCSprite.sprite(normalImage);
		setContentSize(normal.getContentSize());
		normal.setAnchorPoint(0, 0);
		addChild(normal);
	}

	/**
	 * Ignores selectedImage, which cocos2d shows while pressed.
	 */
	public static CCMenuItemImage item(String normalImage, String selectedImage) {
		return new CCMenuItemImage(normalImage, null, null);
	}

	public static CCMenuItemImage item(String normalImage, String selectedImage, Object target, String selector) {
		return new CCMenuItemImage(normalImage, target, selector);
	}
}
