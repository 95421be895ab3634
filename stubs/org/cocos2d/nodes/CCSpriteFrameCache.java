/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.PlistParser;

/**
 * Frames read from a sprite sheet plist: "frames" maps each name to its "frame" rectangle
 * "{{x,y},{w,h}}", and "metadata" names the texture beside the plist.
 */
public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache sCache = new CCSpriteFrameCache();

	private final HashMap<String, CCSpriteFrame> mFrames = new HashMap<String, CCSpriteFrame>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return sCache;
	}

	@SuppressWarnings("unchecked")
	public void addSpriteFrames(String plist) {
		HashMap<String, Object> dictionary = PlistParser.parse(plist);
		HashMap<String, Object> metadata = (HashMap<String, Object>) dictionary.get("metadata");
		String folder = plist.substring(0, plist.lastIndexOf('/') + 1);
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(
				folder + metadata.get("textureFileName"));
		HashMap<String, Object> frames = (HashMap<String, Object>) dictionary.get("frames");
		for (Map.Entry<String, Object> entry : frames.entrySet()) {
			String rect = (String) ((HashMap<String, Object>) entry.getValue()).get("frame");
			String[] numbers = rect.replaceAll("[{} ]", "").split(",");
			// Keeps only width and height, while cocos2d also keeps the frame's place in the
			// texture.
			CGSize size = CGSize.make(Float.parseFloat(numbers[2]), Float.parseFloat(numbers[3]));
			mFrames.put(entry.getKey(), new CCSpriteFrame(texture, size));
		}
	}

	public CCSpriteFrame getSpriteFrame(String name) {
		return mFrames.get(name);
	}
}
