package com.quavoZa.Scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.quavoZa.Activity.MainActivity;
import com.quavoZa.Activity.SettingActivity;
import com.quavoZa.Game;
import com.quavoZa.Scene.Main.MainScene;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainSceneTest {
	@Test
	public void startWithoutUserOpensSettings() {
		MainActivity activity = Game.start();
		Game.run(100);
		assertTrue(CCDirector.sharedDirector().getRunningScene() instanceof MainScene);
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(activity.getString(com.quavoZa.Activity.R.string.toast_need_create_userid), ShadowToast.getTextOfLatestToast());
		Game.back();
		assertTrue(activity.isFinishing());
	}
}
