/*
 * Clears stages and checks the rank dialog shown afterwards, once online against a local
 * GameServer and once offline. The online test points the network code at the server through the
 * stnetwork.domain property, creates a user there, reopens the activity in the same process and
 * logs into Facebook, so the result is posted and ranks come back. clear() taps a stage's solving
 * path square by square in the running scene.
 */
package com.quavoZa.Scene;

import static org.junit.Assert.*;

import com.facebook.android.Facebook;
import com.quavoZa.Activity.MainActivity;
import com.quavoZa.Activity.R;
import com.quavoZa.Game;
import com.quavoZa.Manager.StageManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Network.STNetwork;
import com.quavoZa.Scene.Main.MainScene;
import com.quavoZa.Scene.Play.Dialog.RankDialog;
import com.quavoZa.Scene.Play.Object.Square;
import com.quavoZa.Scene.Play.PlayScene;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
	/**
	 * Starts the given stage and taps its solving path in order, finding each number's square in
	 * the running scene at the time of the tap.
	 */
	private static void clear(int stage) {
		CCDirector.sharedDirector().replaceScene(new PlayScene(stage));
		Game.run(100);
		for (int number : Game.path(StageManager.sharedManager().getStage(stage)))
			for (Square square : Game.find(CCDirector.sharedDirector().getRunningScene(), Square.class))
				if (square.getNumber() == number)
					Game.tap(square.getPosition().x, square.getPosition().y);
	}

	/**
	 * Collects the text of every label under the dialog; the tests use its size to tell whether
	 * ranks were shown.
	 */
	private static List<String> shown(RankDialog dialog) {
		List<String> strings = new ArrayList<String>();
		for (CCLabel label : Game.find(dialog, CCLabel.class))
			strings.add(label.getString());
		return strings;
	}

	@Test
	public void onlineResultPostsTheTimeAndShowsTheTopThree() throws Exception {
		java.util.Locale.setDefault(java.util.Locale.GERMANY); // a comma before the decimals
		GameServer server = GameServer.start(0);
		// The server's URL is set before Game.start, so the game's network calls go to it from the
		// first screen on.
		System.setProperty("stnetwork.domain", server.url() + "/app/SquarePuzzle");
		Game.start();
		Game.online(true);
		// The user is created on the server and its id stored; back and the full lifecycle end the
		// activity, and the next Game.start reopens it with that user.
		UserManager.sharedMaanger().setUserId(STNetwork.setUser("Me", "KR", -1));
		Game.back();
		Game.controller.pause().stop().destroy();
		MainActivity activity = Game.start(); // reopened in the same process
		activity.facebookLogin();

		clear(2);
		RankDialog dialog = Game.first(RankDialog.class);
		// The dialog becomes visible only once the result is back; with one user on the server,
		// only the first rank appears, and the posted message is the last one in Facebook.posts.
		Game.waitFor(() -> dialog.getVisible());
		List<String> shown = shown(dialog);
		assertTrue(shown.toString(), shown.contains("1st") && shown.contains("Me") && !shown.contains("2nd"));
		assertEquals("I was ranked No. 1 in the world on 2 stage. Let them all come !",
				Facebook.posts().get(Facebook.posts().size() - 1));

		// With the server stopped, 140,190 replays and takes the dialog off the scene; the next
		// clear gets no answer, shows the transmission toast and lists only its own time.
		server.stop();
		Game.tap(140, 190);
		assertNull("replay closes the dialog", dialog.getParent());
		clear(2);
		Game.waitFor(() -> dialog.getVisible());
		assertEquals(activity.getString(R.string.toast_transmission_failure), ShadowToast.getTextOfLatestToast());
		assertEquals("own time only", 1, shown(dialog).size());
	}

	@Test
	public void offlineResultShowsOwnTimeAndNextGoesOn() {
		Game.start();
		Game.online(false);
		UserManager.sharedMaanger().setUserId(1);
		clear(60);
		RankDialog dialog = Game.first(RankDialog.class);
		assertTrue(dialog.getVisible());
		assertEquals(1, shown(dialog).size());
		// 367,190 is next: from 60 it opens stage 61, whose ninth square is a stone, and from 61
		// it returns to the main scene.
		Game.tap(367, 190);
		assertEquals("stage 61's stone", Square.STATE_STONE, Game.find(CCDirector.sharedDirector().getRunningScene(), Square.class).get(8).getState());
		clear(61);
		Game.tap(367, 190);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof MainScene);
	}
}
