/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * One shared director: keeps the view and its activity, swaps scenes and, while running, sends a
 * frame every animation interval on the main looper to the running scene's nodes.
 */
public class CCDirector {
	private static final CCDirector sDirector = new CCDirector();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private View mView;
	private CCScene mRunningScene;
	private double mAnimationInterval = 1.0 / 60;
	private boolean mIsPaused;
	private long mLastFrame;

	/**
	 * Frames are posted to the main looper through a Handler. The engine ticks scenes from its GL
	 * render thread instead.
	 */
	private final Runnable mFrame = new Runnable() {
		public void run() {
			if (mRunningScene == null || mIsPaused)
				return;
			long now = SystemClock.uptimeMillis();
			float dt = (now - mLastFrame) / 1000f;
			mLastFrame = now;
			((CCNode) mRunningScene).tick(dt);
			startFrames();
		}
	};

	public static CCDirector sharedDirector() {
		return sDirector;
	}

	public void attachInView(View view) {
		mView = view;
	}

	public Activity getActivity() {
		return mView == null ? null : (Activity) mView.getContext();
	}

	public CGSize winSize() {
		DisplayMetrics metrics = mView == null ? Resources.getSystem().getDisplayMetrics()
				: mView.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public CGPoint convertToGL(CGPoint point) {
		return CGPoint.ccp(point.x, winSize().height - point.y);
	}

	public CCScene getRunningScene() {
		return mRunningScene;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	public void replaceScene(CCScene scene) {
		CCScene old = mRunningScene;
		mRunningScene = scene;
		if (old != null)
			old.onExit();
		scene.onEnter();
		startFrames();
	}

	/**
	 * The body is empty, so the orientation argument is ignored, while the engine applies the
	 * requested orientation.
	 */
	public void setDeviceOrientation(int orientation) {
	}

	/**
	 * The body is empty, so no frame rate counter ever appears, while the engine shows one when
	 * this is set to true.
	 */
	public void setDisplayFPS(boolean display) {
	}

	public void setAnimationInterval(double interval) {
		mAnimationInterval = interval;
	}

	public void pause() {
		mIsPaused = true;
	}

	public void resume() {
		mIsPaused = false;
		startFrames();
	}

	public void end() {
		if (mRunningScene != null)
			mRunningScene.onExit();
		mRunningScene = null;
	}

	private void startFrames() {
		mHandler.removeCallbacks(mFrame);
		if (!mIsPaused && mRunningScene != null) {
			mLastFrame = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, (long) (mAnimationInterval * 1000));
		}
	}
}
