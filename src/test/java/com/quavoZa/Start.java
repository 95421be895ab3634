/*
 * Starts a GameServer, points the network code at it, launches the game and prints the first
 * scene's node tree, the latest toast and the next started activity, then stops the server.
 */
package com.quavoZa;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** The README's start command: the game's server stand-in, then MainActivity in its host, and what the first screen holds. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		GameServer server = GameServer.start(0);
		// The domain is set before Game.start so the game's first requests reach this server.
		System.setProperty("stnetwork.domain", server.url() + "/app/SquarePuzzle");
		System.out.println("Game server stand-in: " + server.url());
		Game.start();
		Game.run(100);
		print(CCDirector.sharedDirector().getRunningScene(), "");
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Opened: " + org.robolectric.Shadows.shadowOf(CCDirector.sharedDirector().getActivity())
				.getNextStartedActivity());
		server.stop();
	}

	/**
	 * Prints each node's class, scaled size and position, with two more spaces of indent per
	 * level, and adds the text of labels. Menu items are printed without their children, so each
	 * button shows as one line.
	 */
	private static void print(CCNode node, String indent) {
		System.out.printf("%s%s %.0fx%.0f at (%.0f,%.0f)%s%n", indent, node.getClass().getSimpleName(),
				node.getContentSize().width * node.getScaleX(), node.getContentSize().height * node.getScaleY(),
				node.getPosition().x, node.getPosition().y,
				node instanceof CCLabel ? " \"" + ((CCLabel) node).getString() + "\"" : "");
		if (!(node instanceof CCMenuItem))
			for (CCNode child : node.getChildren())
				print(child, indent + "  ");
	}
}
