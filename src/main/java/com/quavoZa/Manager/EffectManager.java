/*
 * Plays the game's sounds and vibrations and builds its particle effects from one shared instance,
 * made lazily. Building it preloads the background track and two effect sounds. The effect-sound
 * and vibration methods first ask UserManager whether the player turned that output on, so callers
 * need not check. playBackground and stopBackground do not check; conditionBackgroundPlay chooses
 * between them by the setting. The two particle methods make a new emitter on every call and only
 * configure it, so the caller must add it to a scene.
 */
package com.quavoZa.Manager;

import android.content.Context;

import com.quavoZa.Activity.MainActivity;

import org.cocos2d.R;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.particlesystem.CCParticleFlower;
import org.cocos2d.particlesystem.CCParticleRain;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;

public class EffectManager {

	/**
	 * This is a field initializer, so the activity is taken from the director before the
	 * constructor's preloadSound uses it; the director must already have its activity when the
	 * instance is first made.
	 */
	private final Context mContext = CCDirector.sharedDirector().getActivity();
	
	private static EffectManager sManager;
	
	public static EffectManager sharedManager(){
		if(sManager == null)
			sManager = new EffectManager();
		
		return sManager;
	}
	
	
	private EffectManager(){
		
		preloadSound();
	}
	
	private void preloadSound(){
	
		SoundEngine.sharedEngine().preloadSound(mContext, R.raw.background);
		
		SoundEngine.sharedEngine().preloadEffect(mContext, R.raw.button_click);
		SoundEngine.sharedEngine().preloadEffect(mContext, R.raw.square_effect);

	}
	
	/**
	 * Reads the stored setting on every call, so after the setting changes, calling this starts or
	 * pauses the looping track to match.
	 */
	public void conditionBackgroundPlay(){
		boolean isSoundOn = UserManager.sharedMaanger().isOnSound();
		if(isSoundOn){
			playBackground();
		}else{
			stopBackground();
		}
	}
	
	public void playBackground(){
		
		SoundEngine.sharedEngine().playSound(mContext, R.raw.background, true);
	}
	
	/**
	 * Unlike the effect methods, this ignores the sound setting and silences the track whatever
	 * the setting says.
	 */
	public void stopBackground(){
		
		SoundEngine.sharedEngine().pauseSound();
	}
	
	public void buttonEffectSound(){
		if(UserManager.sharedMaanger().isOnSound())
				SoundEngine.sharedEngine().playEffect(mContext, R.raw.button_click);
	}
	
	public void squareEffectSound(){
		
		if(UserManager.sharedMaanger().isOnSound())
			SoundEngine.sharedEngine().playEffect(mContext, R.raw.square_effect);
	}
	
	public CCParticleSystem backgroundParticle(){
		CCParticleSystem emitter = CCParticleRain.node(50);
		// Placed at the horizontal middle of the screen, 60 units below its top edge, so the rain
		// falls across the view.
		emitter.setPosition(CGPoint.ccp(CCDirector.sharedDirector().winSize().width/2, CCDirector.sharedDirector().winSize().height-60));
		emitter.setLife(7);
		emitter.setLifeVar(30);
		
		emitter.setStartSizeVar(2);

		emitter.setSpeed(70);
		emitter.setSpeedVar(100);
		
		ccColor4F startColor = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(122, 160, 140, 163));
		emitter.setStartColor(startColor);
		ccColor4F startColorVar = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(229, 255, 173, 198));
		emitter.setStartColorVar(startColorVar);
		ccColor4F endColor = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(206, 234, 22, 214));
		emitter.setEndColor(endColor);
		ccColor4F endColorVar = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(107, 249, 249, 188));
		emitter.setEndColorVar(endColorVar);
		emitter.setStartSizeVar(300);
		emitter.setEndSpin(400);
		emitter.setEndSizeVar(500);
		
		emitter.setTexture(CCTextureCache.sharedTextureCache().addImage("backgroundParticle.png"));
		emitter.setGravity(CGPoint.ccp(0, -10));
		
		return emitter;
	}
	
	public CCParticleSystem squareEffectParicle(){
		// At most 200 particles at a time, each living exactly one second because the life
		// variance is zero.
		CCParticleSystem tracker = CCParticleFlower.node(200);
		
		tracker.setSpeed(349.0f);
		tracker.setSpeedVar(32.89f);
		tracker.setLifeVar(0f);
		tracker.setLife(1f);
		tracker.setEmissionRate(1000f);
		
		ccColor4F startColor = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(255, 97, 240, 184));
		tracker.setStartColor(startColor);
		ccColor4F startColorVar = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 0));
		tracker.setStartColorVar(startColorVar);
		ccColor4F endColor = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(168, 36, 25, 0));
		tracker.setEndColor(endColor);
		ccColor4F endColorVar = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 0));
		tracker.setEndColorVar(endColorVar);
		
		tracker.setTexture(CCTextureCache.sharedTextureCache().addImage("squareEffect.png"));
		// Emits for one second and then stops, giving a single burst rather than a running effect.
		tracker.setDuration(1f);

		return tracker;
	}
	
	public void shortVibration(){
		if(UserManager.sharedMaanger().isOnVibration())
			MainActivity.SharedActivity().vibrate(50);
	}
	
	public void longVibration(){
		if(UserManager.sharedMaanger().isOnVibration())
			MainActivity.SharedActivity().vibrate(200);
	}
	/**
	 * Click sound and short vibration together, each still subject to its own setting.
	 */
	public void buttonSVEffect(){
		buttonEffectSound();
		shortVibration();
	}
}
