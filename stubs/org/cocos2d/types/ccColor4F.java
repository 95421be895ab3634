/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.types;

public class ccColor4F {
	public final float r;
	public final float g;
	public final float b;
	public final float a;

	public ccColor4F(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public static ccColor4F ccc4FFromccc4B(ccColor4B c) {
		return new ccColor4F(c.r / 255f, c.g / 255f, c.b / 255f, c.a / 255f);
	}
}
