/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Music through MediaPlayer, effects through SoundPool, both by raw resource id.
 */
public class SoundEngine {
	private static final SoundEngine sEngine = new SoundEngine();

	private final HashMap<Integer, MediaPlayer> mSounds = new HashMap<Integer, MediaPlayer>();
	private final HashMap<Integer, Integer> mEffects = new HashMap<Integer, Integer>();
	private final SoundPool mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private MediaPlayer mCurrent;

	public static SoundEngine sharedEngine() {
		return sEngine;
	}

	public void preloadSound(Context context, int resId) {
		if (!mSounds.containsKey(resId))
			mSounds.put(resId, MediaPlayer.create(context, resId));
	}

	public void playSound(Context context, int resId, boolean loop) {
		preloadSound(context, resId);
		MediaPlayer player = mSounds.get(resId);
		if (mCurrent != null && mCurrent != player && mCurrent.isPlaying())
			mCurrent.pause();
		mCurrent = player;
		player.setLooping(loop);
		player.start();
	}

	public void pauseSound() {
		if (mCurrent != null && mCurrent.isPlaying())
			mCurrent.pause();
	}

	public boolean isPlaying() {
		return mCurrent != null && mCurrent.isPlaying();
	}

	public void preloadEffect(Context context, int resId) {
		if (!mEffects.containsKey(resId))
			mEffects.put(resId, mSoundPool.load(context, resId, 1));
	}

	public void playEffect(Context context, int resId) {
		preloadEffect(context, resId);
		mSoundPool.play(mEffects.get(resId), 1, 1, 0, 0, 1);
	}
}
