/*
 * End-to-end test of RankActivity against a local GameServer. It registers two users with stage
 * records and starts the game. A tap on the main scene then launches the ranking screen. It checks
 * the total page first, then switches to the stage page and checks the stage list and the top
 * three rows of one stage.
 */
package com.quavoZa.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.quavoZa.Game;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Network.STNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
	private static String text(RankActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTotalAndStageRanks() throws Exception {
		GameServer server = GameServer.start(0);
		System.setProperty("stnetwork.domain", server.url() + "/app/SquarePuzzle");
		MainActivity main = Game.start();
		UserManager user = UserManager.sharedMaanger();
		// "Ann" records stage 2 at 3.5 with score 61 and stage 3 at 7 with score 62. The current
		// user "Me" then records stage 2 at 5 with score 61. So Me, with a total of 61 against
		// Ann's 123, is expected second of two.
		user.setUserId(STNetwork.setUser("Ann", "US", -1));
		STNetwork.stageRank(2, 3.5f, 61);
		STNetwork.stageRank(3, 7f, 62);
		user.setUser(STNetwork.setUser("Me", "KR", -1), "KR", "Me", true, true);
		STNetwork.stageRank(2, 5f, 61);

		// A point on the 480 × 800 grid, y up, where the main scene opens the ranking screen.
		Game.tap(413, 145);
		RankActivity activity;
		// Holding the lock keeps responses back until setup has returned, so the check covers an
		// onCreate that does not block on the network. waitFor then runs the looper while the
		// answers arrive.
		synchronized (server) { // the server answers nothing meanwhile: the screen opens without waiting
			activity = Robolectric.buildActivity(RankActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		}
		ListView stages = (ListView) activity.findViewById(R.id.rank_stage_listView);
		// Both pages load separately, so the test waits for the stage list's adapter and the total
		// row's rank text.
		Game.waitFor(() -> stages.getAdapter() != null && text(activity, R.id.rank_total_textView_rankNumber).length() > 0);
		assertEquals("2", text(activity, R.id.rank_total_textView_rankNumber));
		assertEquals("Me", text(activity, R.id.rank_total_textView_nickname));
		assertEquals("61", text(activity, R.id.rank_total_textView_score));
		assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.rank_total_imageView_country)).getDrawable());
		assertEquals(2, ((ListView) activity.findViewById(R.id.rank_total_listView)).getAdapter().getCount());
		assertTrue(activity.findViewById(R.id.rank_button_total).isSelected());

		activity.findViewById(R.id.rank_button_stage).performClick();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.rank_ViewPage_contents)).getCurrentItem());
		assertTrue(activity.findViewById(R.id.rank_button_stage).isSelected());
		assertFalse(activity.findViewById(R.id.rank_button_total).isSelected());
		assertEquals(61, stages.getAdapter().getCount());
		// Position 60 is labeled "STAGE 61": labels count from 1.
		assertEquals("STAGE 61", ((TextView) stages.getAdapter().getView(60, null, stages)).getText());
		// Position 1, id 1 picks the second stage, which is stage 2.
		stages.performItemClick(null, 1, 1);
		assertEquals("STAGE 2", text(activity, R.id.rank_stage_textView));
		android.view.ViewGroup top = (android.view.ViewGroup) activity.findViewById(R.id.rank_stage_top_layer);
		// Stage 2 has only two records, so the third top row stays blank.
		String[][] expected = { { "1st", "Ann", "3.500" }, { "2nd", "Me", "5.000" }, { "", "", "" } };
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i][0], ((TextView) top.getChildAt(i).findViewById(R.id.rank_stage_toprank_textView_rankNumber)).getText());
			assertEquals(expected[i][1], ((TextView) top.getChildAt(i).findViewById(R.id.rank_stage_toprank_textView_nickname)).getText());
			assertEquals(expected[i][2], ((TextView) top.getChildAt(i).findViewById(R.id.rank_stage_toprank_textView_time)).getText());
		}
		server.stop();
	}
}
