/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache sCache = new CCTextureCache();

	private final HashMap<String, CCTexture2D> mTextures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return sCache;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D texture = mTextures.get(path);
		if (texture == null) {
			texture = new CCTexture2D(path);
			mTextures.put(path, texture);
		}
		return texture;
	}
}
