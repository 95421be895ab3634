/*
 * Drives the main menu through the Game helper under Robolectric and checks where each button
 * leads, what it plays and whether it vibrates. Results are read from the shadows of the activity,
 * toast, vibrator and sound pool. The taps use fixed screen points, so every check depends on
 * where the scene places its buttons. The user id and the sound and vibration switches live in the
 * shared UserManager, and they are set before the taps that depend on them.
 */
package com.quavoZa.Scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;

import com.quavoZa.Activity.MainActivity;
import com.quavoZa.Activity.R;
import com.quavoZa.Activity.RankActivity;
import com.quavoZa.Activity.SettingActivity;
import com.quavoZa.Game;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Scene.Main.MainScene;
import com.quavoZa.Scene.Select.SelectScene;

import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainSceneTest {
	/**
	 * Pops the next queued intent from the activity's shadow, so two calls in a row read two
	 * different starts. If nothing was started, the intent is null and reading its component
	 * throws.
	 */
	private static String started(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startWithoutUserOpensSettings() {
		MainActivity activity = Game.start();
		// With no user id the main scene opens settings and shows the create-user toast on its
		// own, so the first queued intent is already SettingActivity before any tap.
		Game.run(100);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof MainScene);
		assertEquals(SettingActivity.class.getName(), started(activity));
		assertEquals(activity.getString(R.string.toast_need_create_userid), ShadowToast.getTextOfLatestToast());
		// The point 413,145 is the rank button; without a user it leads to settings again instead
		// of RankActivity.
		Game.tap(413, 145);
		assertEquals("rank needs a user", SettingActivity.class.getName(), started(activity));
		assertTrue(SoundEngine.sharedEngine().isPlaying());
		// Music was still on before back; only after the controller drives pause, stop and destroy
		// must it be off.
		Game.back();
		assertTrue(activity.isFinishing());
		Game.controller.pause().stop().destroy();
		assertFalse("no music once the game has left", SoundEngine.sharedEngine().isPlaying());
	}

	@Test
	public void menuOpensTheScreensAndPlaysMusicAndVibratesByTheSettings() {
		MainActivity activity = Game.start();
		UserManager.sharedMaanger().setUserId(7);
		// Drops the settings intent queued while there was no user, so the first started() below
		// reads the rank tap.
		shadowOf(activity).clearNextStartedActivities();
		assertTrue("music with sound on", SoundEngine.sharedEngine().isPlaying());
		Game.tap(413, 145);
		assertEquals(RankActivity.class.getName(), started(activity));
		// 413,86 is the settings button; with both switches on, each menu tap vibrates for 50 ms
		// and plays the click effect, which the next checks read.
		Game.tap(413, 86);
		assertEquals(SettingActivity.class.getName(), started(activity));
		Vibrator vibrator = (Vibrator) activity.getSystemService(android.content.Context.VIBRATOR_SERVICE);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
		// The sound pool is taken from the engine's private mSoundPool field so its shadow can
		// tell which effects played; clearPlayed empties that record so the checks with sound off
		// see only later taps.
		android.media.SoundPool effects = org.robolectric.util.ReflectionHelpers.getField(SoundEngine.sharedEngine(), "mSoundPool");
		assertTrue(shadowOf(effects).wasResourcePlayed(R.raw.button_click));
		shadowOf(effects).clearPlayed();

		UserManager.sharedMaanger().setSoundVibration(false, false);
		Game.run(100);
		Game.tap(413, 209);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof SelectScene);
		// isVibrating reads the current state, while getMilliseconds above keeps the length of the
		// last vibration even after it ends.
		assertFalse("no vibration when off", shadowOf(vibrator).isVibrating());
		assertFalse("no effect when off", shadowOf(effects).wasResourcePlayed(R.raw.button_click));
		// Back from stage select returns to the main scene, and its music stays off because sound
		// is off.
		Game.back();
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof MainScene);
		assertFalse("no music with sound off", SoundEngine.sharedEngine().isPlaying());

		// The game is paused while a separate SettingActivity runs; its sound toggle starts music
		// at once, but after back and resume the music must follow the saved setting, not what the
		// toggle just played.
		Game.controller.pause();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.setting_toggleButton_sound).performClick();
		assertTrue("the toggle plays at once", SoundEngine.sharedEngine().isPlaying());
		setting.onBackPressed();
		Game.controller.resume();
		assertFalse("back from settings follows the saved setting", SoundEngine.sharedEngine().isPlaying());
	}

	@Test
	public void facebookButtonLogsInAndOut() {
		Game.start();
		// The first CCMenuItemToggle in the scene is the button at 59,86; it starts at index 1,
		// one tap moves it to 0 and a second tap back to 1.
		CCMenuItemToggle button = Game.first(CCMenuItemToggle.class);
		assertEquals(1, button.selectedIndex());
		Game.tap(59, 86);
		assertEquals(0, button.selectedIndex());
		Game.tap(59, 86);
		assertEquals(1, button.selectedIndex());
	}

	@Test
	public void kakaoTalkButtonSendsTheLinkOrAsksToInstall() {
		MainActivity activity = Game.start();
		shadowOf(activity).clearNextStartedActivities();
		// While no app handles the kakaolink scheme, the tap at 146,86 only shows the install
		// toast and starts nothing.
		Game.tap(146, 86);
		Game.run(10);
		assertEquals(activity.getString(R.string.kako_talk_need_install), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Registers an activity that accepts VIEW intents with the kakaolink scheme, so the same
		// tap now resolves and starts that intent.
		android.content.ComponentName kakaoTalk = new android.content.ComponentName("com.kakao.talk", "com.kakao.talk.Link");
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("kakaolink");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(kakaoTalk);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(kakaoTalk, filter);
		Game.tap(146, 86);
		// The message and the app id travel as the msg and appid query parameters of the kakaolink
		// URI and must equal the string resources.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("kakaolink", intent.getData().getScheme());
		assertEquals(activity.getString(R.string.kakao_talk_message), intent.getData().getQueryParameter("msg"));
		assertEquals(activity.getString(R.string.app_package), intent.getData().getQueryParameter("appid"));
	}
}
