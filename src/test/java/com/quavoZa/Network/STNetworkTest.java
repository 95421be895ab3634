package com.quavoZa.Network;

import static org.junit.Assert.*;

import com.quavoZa.Game;
import com.quavoZa.Manager.UserManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class STNetworkTest {

	@Test
	public void registersUsersAndRanksTheirRecords() throws Exception {
		GameServer server = GameServer.start(0);
		try {
			// read once, when STNetwork is first loaded
			System.setProperty("stnetwork.domain", server.url() + "/app/SquarePuzzle");
			Game.start();
			UserManager user = UserManager.sharedMaanger();

			int ann = STNetwork.setUser("Ann B", "KR", -1);
			int bo = STNetwork.setUser("Bo", "US", -1);
			assertNotEquals(ann, bo);
			assertEquals(ann, STNetwork.setUser("Ann C", "KR", ann));

			user.setUserId(ann);
			STNetwork.stageRank(1, 12.5f, 100);
			STNetwork.stageRank(1, 14f, 100);
			STNetwork.stageRank(2, 3f, 50);
			user.setUserId(bo);
			JSONArray top = STNetwork.stageRank(1, 10.25f, 100);
			assertEquals(2, top.length());
			assertEquals(bo, top.getJSONObject(0).getInt("userId"));
			assertEquals(1, top.getJSONObject(0).getInt("rank"));
			assertEquals("Ann C", top.getJSONObject(1).getString("nickname"));
			assertEquals(12.5, top.getJSONObject(1).getDouble("time"), 0.001);

			JSONObject total = STNetwork.totalRank();
			assertEquals(2, total.getJSONObject("myRank").getInt("rank"));
			assertEquals(100, total.getJSONObject("myRank").getInt("totalScore"));
			assertEquals(ann, total.getJSONArray("ranks").getJSONObject(0).getInt("userId"));
			assertEquals(150, total.getJSONArray("ranks").getJSONObject(0).getInt("totalScore"));

			JSONObject stages = STNetwork.stagesRank();
			assertEquals(61, stages.length());
			assertEquals(ann, stages.getJSONArray("stage2").getJSONObject(0).getInt("userId"));
			assertEquals(0, stages.getJSONArray("stage61").length());
		} finally {
			server.stop();
		}
	}
}
