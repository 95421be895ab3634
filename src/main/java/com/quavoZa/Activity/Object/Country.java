/*
 * Holds a country's code and name from a parsed map, plus an image file name: "South Korea" gives
 * south_korea.png.
 */
package com.quavoZa.Activity.Object;

import java.util.HashMap;

public class Country {

	public final String mCode;
	public final String mName;
	public final String mCountryFilename;
	
	public Country(HashMap<String, Object> jsonDictionary) {

		this.mCode = (String) jsonDictionary.get("code");
		this.mName = (String) jsonDictionary.get("name");
		
		mCountryFilename = mName.replace(' ', '_').toLowerCase() + ".png";
	}
}
