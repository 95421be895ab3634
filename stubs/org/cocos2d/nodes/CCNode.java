/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final ArrayList<CCNode> mChildren = new ArrayList<CCNode>();
	private final ArrayList<CCAction> mActions = new ArrayList<CCAction>();
	private final ArrayList<UpdateCallback> mCallbacks = new ArrayList<UpdateCallback>();
	private CCNode mParent;
	private int mZOrder;
	private final CGPoint mPosition = CGPoint.zero();
	private final CGPoint mAnchorPoint = CGPoint.ccp(0.5f, 0.5f);
	private CGSize mContentSize = CGSize.make(0, 0);
	private float mScaleX = 1;
	private float mScaleY = 1;
	private boolean mVisible = true;
	protected boolean isRunning;

	public void addChild(CCNode child) {
		addChild(child, child.mZOrder);
	}

	public void addChild(CCNode child, int z) {
		int index = 0;
		while (index < mChildren.size() && mChildren.get(index).mZOrder <= z)
			index++;
		child.mZOrder = z;
		child.mParent = this;
		mChildren.add(index, child);
		if (isRunning)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (mChildren.remove(child)) {
			if (isRunning)
				child.onExit();
			if (cleanup)
				child.cleanup();
			child.mParent = null;
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(mChildren))
			removeChild(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (mParent != null)
			mParent.removeChild(this, cleanup);
	}

	private void cleanup() {
		stopAllActions();
		mCallbacks.clear();
		for (CCNode child : mChildren)
			child.cleanup();
	}

	public List<CCNode> getChildren() {
		return mChildren;
	}

	public CCNode getParent() {
		return mParent;
	}

	public void onEnter() {
		isRunning = true;
		for (CCNode child : new ArrayList<CCNode>(mChildren))
			child.onEnter();
	}

	public void onExit() {
		isRunning = false;
		for (CCNode child : new ArrayList<CCNode>(mChildren))
			child.onExit();
	}

	public void runAction(CCAction action) {
		action.start(this);
		mActions.add(action);
	}

	public void stopAllActions() {
		mActions.clear();
	}

	public void schedule(UpdateCallback callback) {
		if (!mCallbacks.contains(callback))
			mCallbacks.add(callback);
	}

	public void unschedule(UpdateCallback callback) {
		mCallbacks.remove(callback);
	}

	/** One frame of the director: scheduled callbacks and running actions of this node and below. */
	void tick(float dt) {
		for (UpdateCallback callback : new ArrayList<UpdateCallback>(mCallbacks))
			if (mCallbacks.contains(callback))
				callback.update(dt);
		for (CCAction action : new ArrayList<CCAction>(mActions)) {
			if (mActions.contains(action)) {
				action.step(dt);
				if (action.isDone())
					mActions.remove(action);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(mChildren))
			if (child.mParent == this)
				child.tick(dt);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(mPosition.x, mPosition.y);
	}

	public void setPosition(CGPoint position) {
		setPosition(position.x, position.y);
	}

	public void setPosition(float x, float y) {
		mPosition.x = x;
		mPosition.y = y;
	}

	public CGPoint getAnchorPoint() {
		return CGPoint.ccp(mAnchorPoint.x, mAnchorPoint.y);
	}

	public void setAnchorPoint(CGPoint point) {
		setAnchorPoint(point.x, point.y);
	}

	public void setAnchorPoint(float x, float y) {
		mAnchorPoint.x = x;
		mAnchorPoint.y = y;
	}

	public CGSize getContentSize() {
		return mContentSize;
	}

	public void setContentSize(CGSize size) {
		mContentSize = CGSize.make(size.width, size.height);
	}

	public float getScale() {
		return mScaleX;
	}

	public void setScale(float scale) {
		mScaleX = scale;
		mScaleY = scale;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public void setScaleX(float scaleX) {
		mScaleX = scaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScaleY(float scaleY) {
		mScaleY = scaleY;
	}

	public boolean getVisible() {
		return mVisible;
	}

	/**
	 * Nothing is drawn in this stub, so this flag hides nothing on screen. The engine skips
	 * drawing a node and all its children while it is false.
	 */
	public void setVisible(boolean visible) {
		mVisible = visible;
	}
}
