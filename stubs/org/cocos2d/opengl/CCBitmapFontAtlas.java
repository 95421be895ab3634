/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.opengl;

import java.io.IOException;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;

/**
 * A label drawn with a bitmap font; the .fnt asset is opened as the engine would.
 */
public class CCBitmapFontAtlas extends CCLabel {
	private CCBitmapFontAtlas(String string) {
		super(string);
	}

	public static CCBitmapFontAtlas bitmapFontAtlas(String string, String fntFile) {
		try {
			// Only opened here, unlike cocos2d, which parses it.
			CCDirector.sharedDirector().getActivity().getAssets().open(fntFile).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no font " + fntFile, e);
		}
		return new CCBitmapFontAtlas(string);
	}
}
