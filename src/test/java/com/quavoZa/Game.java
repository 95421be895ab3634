/*
 * Static helpers that drive the game as a user would in Robolectric tests. start clears the app's
 * singletons by reflection, makes every media source report a length, and launches MainActivity.
 * tap turns y-up grid points into view coordinates for the engine's view, which is the first child
 * of the content view. run and waitFor advance the main looper. online sets the shadow
 * connectivity, path searches a stage for a clear route by backtracking, and find and first search
 * the running scene's node tree.
 */
package com.quavoZa;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quavoZa.Activity.MainActivity;
import com.quavoZa.Stage.Stage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Drives the game as a user does: starts it, taps the engine's view, presses keys, lets frames run. */
public class Game {
	/** The lifecycle of the last started MainActivity. */
	public static ActivityController<MainActivity> controller;

	public static MainActivity start() {
		try {
			reset();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		// Every media source reports a 1000 ms duration and no preparation delay, so players can
		// prepare without real files.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	/** Drops the app's singletons, which outlive an activity. */
	private static void reset() throws ReflectiveOperationException {
		// Each pair names a class and a static field set back to null before the activity is
		// built, so its onCreate creates fresh singletons.
		for (String[] field : new String[][] { { "com.dralerix.LanvaNo.Abstract.AbstractCCActivity", "sPreferences" },
				{ "com.quavoZa.Manager.UserManager", "sManager" }, { "com.quavoZa.Manager.EffectManager", "sManager" },
				{ "com.quavoZa.Scene.Play.Dialog.RankDialog", "sRankDialog" } }) {
			java.lang.reflect.Field staticField = Class.forName(field[0]).getDeclaredField(field[1]);
			staticField.setAccessible(true);
			staticField.set(null, null);
		}
	}

	/** Taps at a point of the 480x800 design grid, y up. */
	public static void tap(float x, float y) {
		ViewGroup content = CCDirector.sharedDirector().getActivity().findViewById(android.R.id.content);
		long time = SystemClock.uptimeMillis();
		// The grid's y grows upward and the view's downward; with a window height of 800, y 145
		// becomes 655.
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
		// A wall-clock deadline, because idling the looper advances only simulated time; the sleep
		// gives background threads, such as network requests, real time to finish.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			run(20);
			Thread.sleep(20);
		}
	}

	/** Sets the Wi-Fi state (mobile stays off). */
	public static void online(boolean connected) {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
				.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// With mobile info removed, isActiveInternet depends on the Wi-Fi state alone.
		shadowOf(manager).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(manager).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo
				.newInstance(null, android.net.ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	/** A clear path of the stage: square numbers from an SP square through every free one. */
	public static List<Integer> path(Stage stage) {
		int n = stage.mLevel;
		for (int start = 0; start < n * n; start++) {
			// For n = 5, border squares are 0–4, 20–24 and those with column 0 or 4; the corners
			// are 0, 4, 20 and 24.
			boolean border = start < n || start >= n * (n - 1) || start % n == 0 || start % n == n - 1;
			boolean corner = start == 0 || start == n - 1 || start == n * (n - 1) || start == n * n - 1;
			List<Integer> path = new ArrayList<Integer>();
			// With four SP squares the path must start in a corner; otherwise any border square
			// will do.
			if ((stage.mSpCount == 4 ? corner : border) && extend(stage, start, path))
				return path;
		}
		return null;
	}

	private static boolean extend(Stage stage, int square, List<Integer> path) {
		int n = stage.mLevel;
		// Rejects squares off the grid, squares whose map character is not 'O', and squares
		// already on the path.
		if (square < 0 || square >= n * n || stage.mMap.charAt(square) != 'O' || path.contains(square))
			return false;
		path.add(square);
		// The path is complete when its length equals the count of characters other than 'X'. Up
		// and down need no column guard because the bounds check catches them. Left and right are
		// guarded so that for n = 5, square 5 does not step to 4 on the previous row.
		if (path.size() == stage.mMap.replace("X", "").length()
				|| extend(stage, square - n, path) || extend(stage, square + n, path)
				|| (square % n > 0 && extend(stage, square - 1, path)) || (square % n < n - 1 && extend(stage, square + 1, path)))
			return true;
		// Backtracking: the square leaves the path so other branches can use it.
		path.remove(path.size() - 1);
		return false;
	}

	public static <T extends CCNode> List<T> find(CCNode node, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(node))
			found.add(type.cast(node));
		// Depth-first, parents before children, so results follow the tree order.
		for (CCNode child : node.getChildren())
			found.addAll(find(child, type));
		return found;
	}

	public static <T extends CCNode> T first(Class<T> type) {
		// Throws IndexOutOfBoundsException when the running scene holds no node of the type.
		return find(CCDirector.sharedDirector().getRunningScene(), type).get(0);
	}
}
