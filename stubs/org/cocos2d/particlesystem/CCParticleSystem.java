/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

/**
 * A particle emitter: a plain node that keeps its settings; no particle is drawn.
 */
public class CCParticleSystem extends CCNode {
	public final int totalParticles;
	public float life, lifeVar, startSizeVar, endSizeVar, endSpin, speed, speedVar, emissionRate, duration;
	public ccColor4F startColor, startColorVar, endColor, endColorVar;
	public CGPoint gravity;
	public CCTexture2D texture;

	protected CCParticleSystem(int totalParticles) {
		this.totalParticles = totalParticles;
	}

	public void resetSystem() {
	}

	public void setLife(float life) {
		this.life = life;
	}

	public void setLifeVar(float lifeVar) {
		this.lifeVar = lifeVar;
	}

	public void setStartSizeVar(float startSizeVar) {
		this.startSizeVar = startSizeVar;
	}

	public void setEndSizeVar(float endSizeVar) {
		this.endSizeVar = endSizeVar;
	}

	public void setEndSpin(float endSpin) {
		this.endSpin = endSpin;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setSpeedVar(float speedVar) {
		this.speedVar = speedVar;
	}

	public void setEmissionRate(float emissionRate) {
		this.emissionRate = emissionRate;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setStartColor(ccColor4F color) {
		startColor = color;
	}

	public void setStartColorVar(ccColor4F color) {
		startColorVar = color;
	}

	public void setEndColor(ccColor4F color) {
		endColor = color;
	}

	public void setEndColorVar(ccColor4F color) {
		endColorVar = color;
	}

	public void setGravity(CGPoint gravity) {
		this.gravity = gravity;
	}

	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
	}
}
