/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

/**
 * An image from assets; only its size is kept, since nothing is drawn.
 */
public class CCTexture2D {
	private final CGSize mSize;

	public CCTexture2D(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Reads bounds only, while cocos2d also uploads the pixels to OpenGL.
		options.inJustDecodeBounds = true;
		try {
			InputStream stream = CCDirector.sharedDirector().getActivity().getAssets().open(path);
			BitmapFactory.decodeStream(stream, null, options);
			stream.close();
		} catch (IOException e) {
			throw new IllegalArgumentException("no image " + path, e);
		}
		mSize = CGSize.make(options.outWidth, options.outHeight);
	}

	public CGSize getContentSize() {
		return CGSize.make(mSize.width, mSize.height);
	}
}
