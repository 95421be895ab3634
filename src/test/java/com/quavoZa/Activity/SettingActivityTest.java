/*
 * Exercises SettingActivity against one GameServer shared by the whole class. Before each test,
 * Game.start clears the app's singletons, so UserManager starts with no user. Outcomes are read
 * from the shared UserManager, from a new UserManager that reads the stored values, and from the
 * server through onServer. The cases are registering and then updating a user, filtering the
 * nickname and refusing an empty one, and skipping the server when only the nickname's case
 * changes. Two more check that nothing is saved offline or without a server answer, and that
 * cancel undoes the sound toggle.
 */
package com.quavoZa.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quavoZa.Game;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Network.STNetwork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

import org.cocos2d.sound.SoundEngine;
import org.cocos2d.utils.PlistParser;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private static GameServer sServer;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 picks a free port; the test that stops the server restarts it on the same port,
		// so this URL stays valid.
		sServer = GameServer.start(0);
		// read once, when STNetwork is first loaded
		System.setProperty("stnetwork.domain", sServer.url() + "/app/SquarePuzzle");
	}

	@AfterClass
	public static void stopServer() {
		sServer.stop();
	}

	@Before
	public void startGame() {
		// The wheel is expected to open on "US", so the default locale is fixed first.
		Locale.setDefault(Locale.US);
		Game.start();
	}

	@Test
	public void okRegistersANewUserAndThenUpdatesIt() throws Exception {
		SettingActivity setting = open();
		nickname(setting).setText("Alice");
		WheelView wheel = (WheelView) setting.findViewById(R.id.setting_wheelView_countrys);
		int us = wheel.getCurrentItem();
		assertEquals("US", countryCode(us));
		// A tap just above the wheel's bottom edge moves it one item down, to the country after US
		// in plist order.
		tap(wheel, wheel.getHeight() - 1);
		String country = countryCode(us + 1);
		// With the server held, the click must return before any answer, leaving the activity
		// open.
		synchronized (sServer) { // the server answers nothing meanwhile: the screen does not wait
			ok(setting);
			assertFalse(setting.isFinishing());
		}
		Game.waitFor(setting::isFinishing);

		UserManager user = UserManager.sharedMaanger();
		int id = user.userId();
		assertTrue(setting.isFinishing());
		// The server assigns ids above 0.
		assertTrue(id > 0);
		assertEquals("Alice", user.nickname());
		assertEquals(country, user.countryCode());
		assertEquals("Alice " + country, onServer());
		UserManager saved = new UserManager();
		assertEquals(id, saved.userId());
		assertEquals("Alice", saved.nickname());
		assertEquals(country, saved.countryCode());

		// A second save with a known id must update the same user, not register a new one.
		setting = open();
		nickname(setting).setText("Alice Cooper");
		okAndWait(setting);
		assertEquals(id, user.userId());
		assertEquals("Alice Cooper", user.nickname());
		assertEquals("Alice Cooper " + country, onServer());
	}

	@Test
	public void nicknameTakesLettersDigitsAndSpacesAndMustNotBeEmpty() {
		SettingActivity setting = open();
		EditText nickname = nickname(setting);
		nickname.setText("Bob");
		// "!" is rejected and " 2" is kept, so the field ends as "Bob 2".
		nickname.append("!");
		nickname.append(" 2");
		assertEquals("Bob 2", nickname.getText().toString());

		nickname.setText("");
		ok(setting);
		assertEquals(setting.getString(R.string.toast_check_nickname), ShadowToast.getTextOfLatestToast());
		assertFalse(setting.isFinishing());
	}

	@Test
	public void unchangedIdentitySavesTheTogglesOnly() throws Exception {
		SettingActivity setting = open();
		nickname(setting).setText("Carol");
		okAndWait(setting);
		String saved = onServer();

		// Only the case of the nickname changes: the server is not asked and keeps "Carol".
		setting = open();
		nickname(setting).setText("CAROL");
		setting.findViewById(R.id.setting_toggleButton_sound).performClick();
		setting.findViewById(R.id.setting_toggleButton_vibration).performClick();
		ok(setting);
		// A new UserManager reads the stored values, so this checks what was persisted, not only
		// the shared instance.
		UserManager user = new UserManager();
		assertTrue(setting.isFinishing());
		assertFalse(user.isOnSound());
		assertFalse(user.isOnVibration());
		assertEquals("Carol", user.nickname());
		assertEquals(saved, onServer());
	}

	@Test
	public void offlineOrUnansweredChangeIsNotSaved() throws Exception {
		// Offline, the save stops with the need-internet toast and keeps even the sound toggle
		// unsaved.
		Game.online(false);
		SettingActivity setting = open();
		nickname(setting).setText("Dave");
		setting.findViewById(R.id.setting_toggleButton_sound).performClick();
		ok(setting);
		assertEquals(setting.getString(R.string.toast_need_internet), ShadowToast.getTextOfLatestToast());
		assertFalse(setting.isFinishing());
		assertNothingSaved();

		Game.online(true);
		// The port is kept so the server can come back where the domain property already points.
		int port = new java.net.URL(sServer.url()).getPort();
		sServer.stop();
		try {
			// The failure toast arrives asynchronously, so the count before the click is kept and
			// waited past.
			int toasts = ShadowToast.shownToastCount();
			ok(setting);
			Game.waitFor(() -> ShadowToast.shownToastCount() > toasts);
			assertEquals(setting.getString(R.string.toast_transmission_failure), ShadowToast.getTextOfLatestToast());
			assertFalse(setting.isFinishing());
			assertNothingSaved();
		} finally {
			// The server is restarted even if an assertion fails, so later tests still reach it.
			sServer = GameServer.start(port);
		}
	}

	@Test
	public void soundToggleStopsTheMusicAtOnceAndCancelSavesNothing() {
		SettingActivity setting = open();
		// Music plays from start-up; the toggle stops it at once and cancel brings it back.
		assertTrue(SoundEngine.sharedEngine().isPlaying());
		nickname(setting).setText("Eve");
		setting.findViewById(R.id.setting_toggleButton_sound).performClick();
		assertFalse(SoundEngine.sharedEngine().isPlaying());
		setting.findViewById(R.id.setting_imageView_cancel).performClick();
		assertTrue(setting.isFinishing());
		assertTrue(SoundEngine.sharedEngine().isPlaying());
		assertNothingSaved();
	}

	private static void assertNothingSaved() {
		// Both the shared manager and one reading stored values must show no id, an empty nickname
		// and sound still on.
		for (UserManager user : new UserManager[] { UserManager.sharedMaanger(), new UserManager() }) {
			assertEquals(UserManager.NO_USER_ID, user.userId());
			assertEquals("", user.nickname());
			assertTrue(user.isOnSound());
		}
	}

	private static SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private static EditText nickname(SettingActivity setting) {
		return (EditText) setting.findViewById(R.id.setting_editText_nickname);
	}

	private static void ok(SettingActivity setting) {
		setting.findViewById(R.id.setting_imageView_ok).performClick();
	}

	private static void okAndWait(SettingActivity setting) throws InterruptedException {
		ok(setting);
		Game.waitFor(setting::isFinishing);
	}

	private static void tap(View view, float y) {
		long time = SystemClock.uptimeMillis();
		// A down and an up at the same time and point make a single tap at x = 10.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, y, 0));
	}

	@SuppressWarnings("unchecked")
	private static String countryCode(int index) {
		// The plist is read on each call; its order matches the wheel, since the adapter adds
		// countries in plist order.
		ArrayList<Object> countrys = (ArrayList<Object>) PlistParser.parseArray("plist/countries.plist");
		return (String) ((HashMap<String, Object>) countrys.get(index)).get("code");
	}

	/**
	 * The current user's nickname and country as the server has them, read from a stage record.
	 */
	private static String onServer() throws Exception {
		// Posting a stage 1 record returns that stage's records, which carry the user's name and
		// country. This also adds a record, and null is returned when the user is not among them.
		JSONArray top = STNetwork.stageRank(1, 10f, 100);
		for (int i = 0; i < top.length(); i++) {
			JSONObject record = top.getJSONObject(i);
			if (record.getInt("userId") == UserManager.sharedMaanger().userId())
				return record.getString("nickname") + " " + record.getString("country");
		}
		return null;
	}
}
