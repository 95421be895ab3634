/* Stand-in for the cocos2d-android engine (a renderer, not rebuilt here): draws nothing, keeps the state the game uses. */
package org.cocos2d.utils;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads an XML property list from assets: dict to HashMap, array to ArrayList, string, integer,
 * real, true and false to String, Integer, Float and Boolean.
 */
public class PlistParser {
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> parse(String path) {
		return (HashMap<String, Object>) read(path);
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<Object> parseArray(String path) {
		return (ArrayList<Object>) read(path);
	}

	private static Object read(String path) {
		try {
			InputStream stream = CCDirector.sharedDirector().getActivity().getAssets().open(path);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(stream, "UTF-8");
				while (parser.next() != XmlPullParser.START_TAG || parser.getName().equals("plist"))
					;
				return value(parser);
			} finally {
				stream.close();
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("bad plist " + path, e);
		}
	}

	/** Reads the value whose start tag the parser is on, leaving it on the value's end tag. */
	private static Object value(XmlPullParser parser) throws Exception {
		String tag = parser.getName();
		if (tag.equals("dict")) {
			HashMap<String, Object> dictionary = new HashMap<String, Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String key = parser.nextText();
				parser.nextTag();
				dictionary.put(key, value(parser));
			}
			return dictionary;
		}
		if (tag.equals("array")) {
			ArrayList<Object> array = new ArrayList<Object>();
			while (parser.nextTag() == XmlPullParser.START_TAG)
				array.add(value(parser));
			return array;
		}
		if (tag.equals("true") || tag.equals("false")) {
			parser.nextTag();
			return Boolean.valueOf(tag);
		}
		String text = parser.nextText();
		if (tag.equals("integer"))
			return Integer.valueOf(text.trim());
		if (tag.equals("real"))
			return Float.valueOf(text.trim());
		return text;
	}
}
