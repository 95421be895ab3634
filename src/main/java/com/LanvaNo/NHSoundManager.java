/*
 * One shared player plays a whole audio file through MediaPlayer, and a SoundPool of up to four
 * streams plays short effect sounds loaded from resource IDs. setContext must be called before any
 * effect is loaded or played, since it supplies the Context used for loading and the AudioManager
 * used for volume. Loaded effect IDs are cached per resource and dropped when the context changes;
 * release frees both players and clears the instance so the next sharedManager call builds a new
 * one.
 */
package com.LanvaNo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

public class NHSoundManager {
	private static NHSoundManager sSoundManager;
	private Context mContext;
	private int mAudioStreamType = AudioManager.STREAM_MUSIC;
	private final MediaPlayer mPlayer = new MediaPlayer();
	private final SoundPool mEffectSoundPlayer;
	private final HashMap<Integer, Integer> mEffectSoundMap = new HashMap<Integer, Integer>();
	private int mLastEffectSoundLoadID;
	private AudioManager mAudioManager;

	public static NHSoundManager sharedManager() {
		if (null == sSoundManager) {
			sSoundManager = new NHSoundManager();
		}

		return sSoundManager;
	}

	public static void release() {
		if (null != sSoundManager) {
			sSoundManager.mPlayer.release();
			sSoundManager.mEffectSoundPlayer.release();
			sSoundManager = null;
		}
	}

	private NHSoundManager() {
		mEffectSoundPlayer = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	}

	// 등록된 파일을 실행하는 함수
	public void playFile(String filePath) {
		stopFileSound();

		if (null != filePath) {
			try {
				// Reset returns the player to idle so a new source can follow an earlier file;
				// prepare runs synchronously before start.
				mPlayer.reset();
				mPlayer.setAudioStreamType(mAudioStreamType);
				mPlayer.setDataSource(filePath);
				mPlayer.prepare();
				mPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// 실행중인 파일을 확인 하는 함수
	public boolean fileIsPlaying() {
		return mPlayer.isPlaying();
	}

	// 실행중인 파일을 멈추는 함수
	public void stopFileSound() {
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
		}
	}

	// 효과음을 미리 로드한다.
	public Integer preloadEffectSound(int soundID) {
		Integer loadID = mEffectSoundMap.get(soundID);
		if (null == loadID) {
			// The returned load ID is cached so repeat calls for the same resource skip loading.
			loadID = mEffectSoundPlayer.load(mContext, soundID, 1);
			mEffectSoundMap.put(soundID, loadID);
		}

		return loadID;
	}
	
	public void stopEffectSound() 
	{
		mEffectSoundPlayer.stop(mLastEffectSoundLoadID);
	}

	// 효과음을 실행한다.
	public void playEffectSound(int soundID) {
		Integer loadID = preloadEffectSound(soundID);
		// Effect volume is the music stream level as a fraction of its maximum, e.g. level 5 of 15
		// gives about 0.33 for both channels.
		float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volume /= maxVolume;
		// Play returns a stream ID, and only the latest one is kept, so stopEffectSound stops just
		// the most recent effect.
		mLastEffectSoundLoadID = mEffectSoundPlayer.play(loadID, volume, volume, 1, 0, 1.0f);
	}

	public void setAudioStreamType(int streamType) {
		mAudioStreamType = streamType;
	}

	public void setContext(Context context) {
		if (null == mContext || (false == mContext.equals(context))) {
			mContext = context;
			mAudioManager = ((AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE));
			mEffectSoundMap.clear();
		}
	}

	// 볼륨 최대크기 설정
	public void setMaxVolume() {
		if (null != mAudioManager) {
			int ringerMode = mAudioManager.getRingerMode();

			if (AudioManager.RINGER_MODE_NORMAL == ringerMode) {
				int max = mAudioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0); // 볼륨설정
			}
		}
	}
	
	public void delay(int delayTime)
	{
		try {
			Thread.sleep(delayTime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
	}
}
