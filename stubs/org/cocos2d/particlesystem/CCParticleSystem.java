/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor4F;

/**
 * A particle emitter: a plain node that takes its settings and draws no particle.
 */
public class CCParticleSystem extends CCNode {
	public final int totalParticles;

	protected CCParticleSystem(int totalParticles) {
		this.totalParticles = totalParticles;
	}

	/**
	 * These bodies are empty, unlike cocos2d, where the settings shape the emitted particles.
	 */
	public void resetSystem() {
	}

	public void setLife(float life) {
	}

	public void setLifeVar(float lifeVar) {
	}

	public void setStartSizeVar(float startSizeVar) {
	}

	public void setEndSizeVar(float endSizeVar) {
	}

	public void setEndSpin(float endSpin) {
	}

	public void setSpeed(float speed) {
	}

	public void setSpeedVar(float speedVar) {
	}

	public void setEmissionRate(float emissionRate) {
	}

	public void setDuration(float duration) {
	}

	public void setStartColor(ccColor4F color) {
	}

	public void setStartColorVar(ccColor4F color) {
	}

	public void setEndColor(ccColor4F color) {
	}

	public void setEndColorVar(ccColor4F color) {
	}

	public void setGravity(CGPoint gravity) {
	}

	public void setTexture(CCTexture2D texture) {
	}
}
