/*
 * Constant names for one preference store and the keys for sound on/off, volume, vibration,
 * cleared stage, country, nickname and user id. Renaming a key loses access to values saved under
 * the old one.
 */
package com.quavoZa.Resource;

public class PreferenceKey {
	public static final String PREFERENCE_NAME							= "QuavoZa";
	public static final String PREFERENCE_KEY_IS_SOUND_ON				= "sound";
	public static final String PREFERENCE_KEY_SOUND_VOLUME				= "volume";
	public static final String PREFERENCE_KEY_IS_VIBRATION_ON			= "vibration";
	public static final String PREFERENCE_KEY_CLEAR_STAGE				= "clearStage";
	public static final String PREFERENCE_KEY_COUNTRY					= "country";
	public static final String PREFERENCE_KEY_NICKNAME					= "nickName";
	public static final String PREFERENCE_KEY_ID						= "id";
}
