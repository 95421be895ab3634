/*
 * Builds a read-only stage record from a string-keyed map, copying level, score and map, and
 * defaulting the sp count to 4 when no spCount entry exists.
 */
package com.quavoZa.Stage;

import java.util.HashMap;

public class Stage {
	public static final int SP_COUNT_BOUNDRY = -1;
	public static final int SP_COUNT_4 = 4;
	
	public final int mLevel;
	public final int mScore;
	public final String mMap;
	public final int mSpCount;

	
	public Stage(HashMap<String, Object> dictionnary) {
		// Any Number is accepted and truncated by intValue, so 2.9 becomes 2; a missing level or
		// score throws NullPointerException.
		mLevel = ((Number) dictionnary.get("level")).intValue();
		mScore = ((Number) dictionnary.get("score")).intValue();
		mMap = (String) dictionnary.get("map");
		
		String spString = (String) dictionnary.get("spCount");
		
		if (spString == null) {
			mSpCount = SP_COUNT_4;
		} else {
			// A non-numeric spCount string throws NumberFormatException.
			mSpCount = Integer.parseInt(spString);
		}
	}
}
