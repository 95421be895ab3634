/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.protocols;

import android.view.KeyEvent;

public interface CCKeyDelegateProtocol {
	public boolean ccKeyDown(int keyCode, KeyEvent event);

	public boolean ccKeyUp(int keyCode, KeyEvent event);
}
