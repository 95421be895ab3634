/*
 * Plays the stage select and puzzle scenes through the Game helper and checks page turns, locks,
 * the square rules, clearing and the play menu. Before each test the game starts with user id 1
 * and the network off, so results stay in UserManager. Squares are found by number in the running
 * scene and tapped at their own positions, while arrows and menu buttons use fixed points. The
 * results read are square states, the clear-stage number and the length of the last vibration.
 */
package com.quavoZa.Scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import com.quavoZa.Activity.SettingActivity;
import com.quavoZa.Game;
import com.quavoZa.Manager.StageManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Scene.Main.MainScene;
import com.quavoZa.Scene.Play.Dialog.RankDialog;
import com.quavoZa.Scene.Play.Object.Square;
import com.quavoZa.Scene.Play.PlayScene;
import com.quavoZa.Scene.Play.Tutorial.Tutorial;
import com.quavoZa.Scene.Select.Object.StageButton;
import com.quavoZa.Scene.Select.SelectScene;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Before
	public void startWithUser() {
		Game.start();
		UserManager.sharedMaanger().setUserId(1);
		Game.online(false);
	}

	private static CCNode scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	/**
	 * Searches the running scene for the square with that number; it returns null when none
	 * matches, and callers then fail on getPosition.
	 */
	private static Square square(int number) {
		for (Square square : Game.find(scene(), Square.class))
			if (square.getNumber() == number)
				return square;
		return null;
	}

	/**
	 * Taps the given squares in order, looking each one up at the moment of its tap.
	 */
	private static void tapSquares(Integer... numbers) {
		for (int number : numbers)
			Game.tap(square(number).getPosition().x, square(number).getPosition().y);
	}

	/**
	 * Reads the first label under a stage button, which holds its stage number.
	 */
	private static String label(StageButton button) {
		return Game.find(button, CCLabel.class).get(0).getString();
	}

	/**
	 * The shadow keeps only the last requested length, so after several taps this reads the latest
	 * one.
	 */
	private static long vibration() {
		return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.VIBRATOR_SERVICE))
				.getMilliseconds();
	}

	@Test
	public void selectOpensOnThePageOfTheHighestClearedStageAndPlaysUnlockedStages() {
		// With 14 as the clear stage, select opens on the page starting at 13, so button 0 is
		// stage 13 and button 2 is stage 15, which is still locked.
		UserManager.sharedMaanger().setClearStage(14);
		Game.tap(413, 209);
		assertTrue(scene() instanceof SelectScene);
		// Waiting lets the page turn finish; the buttons are the same nodes on every page, so the
		// ones found here stay valid after each turn and only their labels change.
		Game.run(1100);
		StageButton stage13 = Game.find(scene(), StageButton.class).get(0);
		StageButton stage15 = Game.find(scene(), StageButton.class).get(2);
		assertEquals("13", label(stage13));
		Game.tap(stage15.getPosition().x, stage15.getPosition().y);
		assertTrue("locked", scene() instanceof SelectScene);
		// 415,84 turns forward; right after that tap the button that showed 13 already stands for
		// 25, which is locked, so tapping it keeps the select scene.
		Game.tap(415, 84);
		Game.tap(stage13.getPosition().x, stage13.getPosition().y);
		assertTrue("turning to 25", scene() instanceof SelectScene);
		// 62,84 turns back; once the turn ends, the first button is stage 13 again and opens its
		// play scene.
		Game.tap(62, 84);
		Game.run(1100);
		Game.tap(stage13.getPosition().x, stage13.getPosition().y);
		assertTrue(scene() instanceof PlayScene);
		// Back steps out one scene at a time: play to select, then select to main.
		Game.back();
		assertTrue(scene() instanceof SelectScene);
		Game.back();
		assertTrue(scene() instanceof MainScene);
	}

	@Test
	public void arrowsTurnPagesWithinOneToSixAndHideStagesPastSixtyOne() {
		UserManager.sharedMaanger().setClearStage(62);
		CCDirector.sharedDirector().replaceScene(new SelectScene());
		// Select opens on the last page, the one starting at 61, and the forward tap keeps it
		// there; its second button is hidden even though 62 counts as cleared, so tapping it does
		// nothing.
		Game.tap(415, 84);
		Game.run(1100);
		java.util.List<StageButton> buttons = Game.find(scene(), StageButton.class);
		assertEquals("61", label(buttons.get(0)));
		assertTrue(buttons.get(0).getVisible());
		assertFalse(buttons.get(1).getVisible());
		Game.tap(buttons.get(1).getPosition().x, buttons.get(1).getPosition().y);
		assertTrue("hidden 62", scene() instanceof SelectScene);
		// Five backward turns reach the page of stage 1 and the sixth stays on it; the list found
		// before the loop still reads 1 because the buttons are reused.
		for (int i = 0; i < 6; i++) {
			Game.tap(62, 84);
			Game.run(1100);
		}
		assertEquals("1", label(buttons.get(0)));
	}

	@Test
	public void tutorialAcceptsOnlyItsPathThenClears() {
		CCDirector.sharedDirector().replaceScene(new PlayScene(1));
		int[] way = RuntimeEnvironment.getApplication().getResources().getIntArray(com.quavoZa.Activity.R.array.tutorial_stage1);
		assertEquals(1, Game.find(scene(), Tutorial.class).size());
		// Square 3 is an SP square, but while the tutorial runs only the next number of the stored
		// path is accepted, so it stays unselected.
		tapSquares(3);
		assertEquals("an SP square off the path", Square.STATE_NO_SELECT, square(3).getState());
		// Tapping the stored path in order selects each square; after the last one the tutorial
		// node is gone and the clear stage moves from 1 to 2.
		for (int i = 0; i < way.length; i++) {
			tapSquares(way[i]);
			assertEquals(Square.STATE_SELECT, square(way[i]).getState());
		}
		assertTrue(Game.find(scene(), Tutorial.class).isEmpty());
		assertEquals(2, UserManager.sharedMaanger().clearStageNumber());
	}

	@Test
	public void squaresFollowTheRules() {
		CCDirector.sharedDirector().replaceScene(new PlayScene(2));
		// On stage 2 squares 1 and 5 are not SP squares and cannot start a path, and 10 is a
		// stone, whose state a tap leaves as it is.
		tapSquares(1, 5, 10);
		assertEquals("not an SP square", Square.STATE_NO_SELECT, square(1).getState());
		assertEquals("not an SP square", Square.STATE_NO_SELECT, square(5).getState());
		assertEquals("a stone", Square.STATE_STONE, square(10).getState());
		tapSquares(0, 2);
		assertEquals(Square.STATE_SELECT, square(0).getState());
		assertEquals("not a neighbour", Square.STATE_NO_SELECT, square(2).getState());
		// Tapping 1 extends the path, and tapping 0 then does not undo it, since only the last
		// square can be taken back; tapping 1 again removes it.
		tapSquares(1, 0);
		assertEquals("only the last is taken back", Square.STATE_SELECT, square(0).getState());
		tapSquares(1);
		assertEquals("the last is taken back", Square.STATE_NO_SELECT, square(1).getState());
		// Each normal step vibrates for 50 ms; after 4, 8, 9 and 13 the step to 12 leaves no way
		// on, and that dead end vibrates for 200 ms.
		tapSquares(4, 8, 9, 13);
		assertEquals(50, vibration());
		tapSquares(12);
		assertEquals("dead end", 200, vibration());

		// On stage 5, square 1 lies on the border and is an SP square, so it can start a path.
		CCDirector.sharedDirector().replaceScene(new PlayScene(5));
		tapSquares(1);
		assertEquals("border SP square", Square.STATE_SELECT, square(1).getState());
	}

	@Test
	public void clearingStopsTheTimerUnlocksTheNextStageAndShowsTheResult() {
		CCDirector.sharedDirector().replaceScene(new PlayScene(2));
		Game.run(1000);
		// The timer is the first bitmap-font atlas in the scene; after a second of play it must
		// read at least 0.9.
		CCBitmapFontAtlas timer = Game.first(CCBitmapFontAtlas.class);
		assertTrue(timer.getString(), Float.parseFloat(timer.getString()) >= 0.9f);
		tapSquares(Game.path(StageManager.sharedManager().getStage(2)).toArray(new Integer[0]));
		// The time read right after clearing must stay the same for another half second and must
		// match the first bitmap-font label in the rank dialog, and the clear stage moves from 2
		// to 3.
		String time = timer.getString();
		Game.run(500);
		assertEquals(time, timer.getString());
		assertEquals(3, UserManager.sharedMaanger().clearStageNumber());
		assertEquals(time, Game.find(Game.first(RankDialog.class), CCBitmapFontAtlas.class).get(0).getString());
	}

	@Test
	public void playMenuReplaysGoesHomeAndOpensSettings() {
		CCDirector.sharedDirector().replaceScene(new PlayScene(2));
		tapSquares(0);
		// On the bottom bar at height 674, 122 replays and clears the selection, 355 opens
		// settings as a new activity, and 239 returns to the main scene.
		Game.tap(122, 674);
		assertEquals(Square.STATE_NO_SELECT, square(0).getState());
		Game.tap(355, 674);
		assertEquals(SettingActivity.class.getName(),
				shadowOf(CCDirector.sharedDirector().getActivity()).getNextStartedActivity().getComponent().getClassName());
		Game.tap(239, 674);
		assertTrue(scene() instanceof MainScene);
	}
}
