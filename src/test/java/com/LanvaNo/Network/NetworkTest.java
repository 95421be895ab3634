/*
 * Starts a local GameServer on a free port before each test and stops it after. The first test
 * calls NHNetworkManager directly with GET and POST requests. It requires null, not an exception,
 * when a fetch fails or a body is not the JSON kind asked for. The second test calls the static
 * Network helpers under a Robolectric connectivity state, with the base URL given by the
 * network.domain system property.
 */
package com.LanvaNo.Network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;

import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	private GameServer mServer;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port; url() reports the address actually bound.
		mServer = GameServer.start(0);
	}

	@After
	public void tearDown() {
		mServer.stop();
	}

	@Test
	public void managerGetsAndPostsJson() throws Exception {
		NHNetworkManager manager = NHNetworkManager.sharedManager();
		String url = mServer.url() + "/app";

		// The %20 in the query reaches the server as a space, as the nickname "Ann B" returned
		// next shows.
		assertEquals("1", manager.getStr(url + "/regist_user.php?nickname=Ann%20B&country=KR", "utf-8"));
		assertEquals("Ann B", manager.getJsonArrayUrl(url + "/regist_stage_rank.php?userId=1&stage=2&time=9.5&score=70")
				.getJSONObject(0).getString("nickname"));
		assertEquals(70, manager.getJsonObjectUrl(url + "/total_rank.php?userId=1").getJSONObject("myRank").getInt("totalScore"));
		JSONObject posted = manager.postUrl(url + "/total_rank.php",
				Arrays.<NameValuePair>asList(new BasicNameValuePair("userId", "1")));
		assertEquals(1, posted.getJSONObject("myRank").getInt("userId"));

		// failed fetches and malformed bodies
		assertNull(manager.getJsonObjectUrl("no url"));
		assertNull(manager.getJsonArrayUrl("no url"));
		assertNull(manager.getJsonObjectUrl(url + "/update_user.php?id=1&nickname=A&country=KR"));
		// This page answers with a JSON object, so asking for an array must yield null; the update
		// page likewise gives no object.
		assertNull(manager.getJsonArrayUrl(url + "/total_rank.php?userId=1"));
		assertNull(manager.postUrl(url + "/regist_user.php", Arrays.<NameValuePair>asList()));
	}

	@Test
	public void asksOnlyWhileConnected() throws Exception {
		System.setProperty("network.domain", mServer.url() + "/rank");
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		setState(manager, ConnectivityManager.TYPE_WIFI, false);
		setState(manager, ConnectivityManager.TYPE_MOBILE, true);
		Network.setContext(context);
		assertTrue(Network.excuteGetObject("/stage_ranks.php?stages=2").has("stage2"));

		setState(manager, ConnectivityManager.TYPE_MOBILE, false);
		Network.setContext(context);
		// With both Wi-Fi and mobile off, the request gives null.
		assertNull(Network.excuteGetObject("/stage_ranks.php?stages=2"));

		setState(manager, ConnectivityManager.TYPE_WIFI, true);
		Network.setContext(context);
		assertEquals(1, Network.excuteGetArray("/regist_stage_rank.php?userId=1&stage=1&time=1&score=1").length());

		for (int user = 1; user <= 5; user++)
			Network.excute("/regist_stage_rank.php?stage=2&time=1&score=1&userId=" + user);
		// Five users each register a stage 2 record, so the total ranking lists 5 entries.
		assertEquals(5, Network.excuteGetObject("/total_rank.php?userId=1").getJSONArray("ranks").length());
	}

	private static void setState(ConnectivityManager manager, int type, boolean connected) {
		// The arguments are the detailed state, the type, a subtype of 0, available, and
		// connected.
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED
				: DetailedState.DISCONNECTED, type, 0, true, connected));
	}
}
