/*
 * Callback for the rank dialog's replay button.
 */
package com.quavoZa.Scene.Play.Dialog;

public interface RankDialogListener {

	public void replayButton();
	
}
