/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

/**
 * A text label: keeps its string only.
 */
public class CCLabel extends CCSprite {
	private String mString;

	protected CCLabel(String string) {
		mString = string;
	}

	/**
	 * Font arguments ignored, unlike cocos2d.
	 */
	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		return new CCLabel(string);
	}

	public String getString() {
		return mString;
	}

	public void setString(String string) {
		mString = string;
	}
}
