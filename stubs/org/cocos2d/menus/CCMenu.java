/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * Holds menu items; a touch that starts and ends on an item activates it.
 */
public class CCMenu extends CCLayer {
	private CCMenuItem mSelectedItem;

	private CCMenu(CCMenuItem[] items) {
		for (CCMenuItem item : items)
			addChild(item);
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	@Override
	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -128, true);
	}

	/**
	 * Hit-tests each child's scaled, anchor-shifted box, offset only by the menu's own position.
	 * The engine instead converts the touch into each item's node space.
	 */
	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint touch = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		for (CCNode child : getChildren()) {
			CGPoint position = child.getPosition();
			float width = child.getContentSize().width * child.getScaleX();
			float height = child.getContentSize().height * child.getScaleY();
			float left = getPosition().x + position.x - width * child.getAnchorPoint().x;
			float bottom = getPosition().y + position.y - height * child.getAnchorPoint().y;
			if (child.getVisible() && touch.x >= left && touch.x <= left + width
					&& touch.y >= bottom && touch.y <= bottom + height)
				return (CCMenuItem) child;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		mSelectedItem = getVisible() ? itemForTouch(event) : null;
		return mSelectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = mSelectedItem;
		mSelectedItem = null;
		if (item != null && item == itemForTouch(event))
			item.activate();
		return true;
	}
}
