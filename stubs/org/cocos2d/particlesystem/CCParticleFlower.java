/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.particlesystem;

public class CCParticleFlower extends CCParticleSystem {
	private CCParticleFlower(int totalParticles) {
		super(totalParticles);
	}

	public static CCParticleSystem node(int totalParticles) {
		return new CCParticleFlower(totalParticles);
	}
}
