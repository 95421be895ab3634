/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.menus;

/**
 * Shows one of its items; each activation moves to the next one before calling the target.
 */
public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] mItems;
	private int mSelectedIndex = -1;

	private CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
		super(target, selector);
		mItems = items;
		setSelectedIndex(0);
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		return new CCMenuItemToggle(target, selector, items);
	}

	public int selectedIndex() {
		return mSelectedIndex;
	}

	public void setSelectedIndex(int index) {
		if (index != mSelectedIndex) {
			if (mSelectedIndex >= 0)
				removeChild(mItems[mSelectedIndex], false);
			mSelectedIndex = index;
			CCMenuItem item = mItems[index];
			setContentSize(item.getContentSize());
			item.setAnchorPoint(0, 0);
			addChild(item);
		}
	}

	@Override
	public void activate() {
		setSelectedIndex((mSelectedIndex + 1) % mItems.length);
		super.activate();
	}
}
