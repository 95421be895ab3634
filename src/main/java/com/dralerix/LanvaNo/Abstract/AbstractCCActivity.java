/*
 * Hosts a cocos2d OpenGL view in a full-screen activity that keeps the screen on, and ties the
 * shared CCDirector to the activity lifecycle. The director is attached in onCreate, paused and
 * resumed with the activity, and ended on destroy. Key events go to the cocos2d key dispatcher's
 * queue whenever it accepts events. Toasts requested by game code are posted through a Handler so
 * they are shown on that handler's thread. A single SharedPreferences instance is cached
 * statically for the whole process.
 */
package com.dralerix.LanvaNo.Abstract;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import org.cocos2d.events.CCKeyDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class AbstractCCActivity extends Activity

{
	/**
	 * Target frame time in seconds: 1/60 is about 0.0167 s per frame, which is 60 frames per
	 * second.
	 */
	public final static float COCOS2D_ANIMATION_INTERVAL = 1.0f / 60.0f;
	public final static boolean DEBUG_MODE = false;
	public final static String PREFERENCE_NAME = "finalStar";
	public static final String FONT_NAME = "DroidSans";

	/**
	 * Filled on the first call to getPreference and then shared by every instance, since the field
	 * is static.
	 */
	private static SharedPreferences sPreferences = null;

	private final int AD_VISIBLE = 0;
	private final int AD_GONE = 1;
	private final int TOAST = 2;

	private CCGLSurfaceView mGLSurfaceView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 상단바, 상태바 띄우지 않기
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// cocos2d를 등록한다.
		mGLSurfaceView = new CCGLSurfaceView(this);
		// The window feature and flags above must be set before this call, because requesting a
		// window feature after content has been set throws.
		setContentView(mGLSurfaceView);

		// attach the OpenGL view to a window
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// 가로로 설정
		CCDirector.sharedDirector().setDeviceOrientation(2);

		// show FPS
		CCDirector.sharedDirector().setDisplayFPS(true);

		// frames per second
		CCDirector.sharedDirector().setAnimationInterval(
				COCOS2D_ANIMATION_INTERVAL);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the director's update and draw loop while the activity is not in the foreground;
		// onResume restarts it.
		CCDirector.sharedDirector().pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		CCDirector.sharedDirector().resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CCDirector.sharedDirector().end();
	}

	public void setShowAD(boolean isShowAD) {
		if (isShowAD) {
			mHandler.sendEmptyMessage(AD_VISIBLE);
		} else {
			mHandler.sendEmptyMessage(AD_GONE);
		}
	}

	/**
	 * When the event is queued for the cocos2d key dispatcher, returning true keeps Android from
	 * applying its default handling, such as Back finishing the activity. When dispatching is off,
	 * it returns false so the platform handles the key.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (!CCKeyDispatcher.sharedDispatcher().getDispatchEvents()) {
			flag = false;
		} else
		{
			CCKeyDispatcher.sharedDispatcher().queueMotionEvent(event);
			flag = true;
		}
		return flag;
	}

	/**
	 * Follows the same rule as onKeyUp, applied to key presses.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (!CCKeyDispatcher.sharedDispatcher().getDispatchEvents()) {
			flag = false;
		} else
		{
			CCKeyDispatcher.sharedDispatcher().queueMotionEvent(event);
			flag = true;
		}
		return flag;
	}

	// Shows toast messages on the UI thread
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOAST:
				Toast.makeText(AbstractCCActivity.this, (String) msg.obj,
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/** SharedPreference를 리턴한다. */
	public static SharedPreferences getPreference() {
		// On the first call the preferences are built from the director's current activity, so the
		// director must already hold an activity. Later calls return the same object, even from
		// another activity.
		if (sPreferences == null) {
			sPreferences = CCDirector
					.sharedDirector()
					.getActivity()
					.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
		}
		return sPreferences;
	}

	public void showToast(String aMessage) {
		// The message text travels in obj and is cast back to String in handleMessage under the
		// TOAST case.
		Message msg = new Message();
		msg.obj = aMessage;
		msg.what = TOAST;
		mHandler.sendMessage(msg);
	}

}
