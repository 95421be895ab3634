package com.quavoZa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quavoZa.Activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the game as a user does: starts it, taps the engine's view, presses keys, lets frames run. */
public class Game {
	public static MainActivity start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps at a point of the 480x800 design grid, y up. */
	public static void tap(float x, float y) {
		ViewGroup content = CCDirector.sharedDirector().getActivity().findViewById(android.R.id.content);
		long time = SystemClock.uptimeMillis();
		float screenY = CCDirector.sharedDirector().winSize().height - y;
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, screenY, 0));
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, screenY, 0));
	}

	public static void back() {
		CCDirector.sharedDirector().getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		CCDirector.sharedDirector().getActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Lets the frames and the main looper run for the given time. */
	public static void run(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/** Runs the main looper until the condition holds, at most 10 s. */
	public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			run(20);
			Thread.sleep(20);
		}
	}

	public static <T extends CCNode> List<T> find(CCNode node, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(node))
			found.add(type.cast(node));
		for (CCNode child : node.getChildren())
			found.addAll(find(child, type));
		return found;
	}

	public static <T extends CCNode> T first(Class<T> type) {
		return find(CCDirector.sharedDirector().getRunningScene(), type).get(0);
	}
}
