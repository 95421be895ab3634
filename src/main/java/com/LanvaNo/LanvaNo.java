/*
 * Static string helpers split text into a list and join a list back with one separator character,
 * and build an ID string from the current time.
 */
package com.LanvaNo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class LanvaNo {
	// 문자열 배열생성
	public static List<String> stringListWithString(String string,
			String delimiters) {
		List<String> stringList = new ArrayList<String>();
		// Each character of delimiters is a separator and empty tokens are skipped, so "a,,b" with
		// "," gives [a, b].
		StringTokenizer tokenizer = new StringTokenizer(string, delimiters);
		
		while (tokenizer.hasMoreTokens()) {
			stringList.add(tokenizer.nextToken());
		}

		return stringList;
	}

	// 문자열 배열 그냥 문자열로 만듬
	public static String stringWithStringList(List<String> stringList,
			char delimiters) {
		StringBuffer buffer = new StringBuffer();

		for (String string : stringList) {
			buffer.append(string + delimiters);
		}
		if (buffer.length() > 0) {
			buffer.deleteCharAt(buffer.length() - 1);
		}

		return buffer.toString();
	}

	// 유니크 한값을 만들어줌
	public static String getUniqueID() {
		Date date = new Date();
		return String.format("%d%d%d%d", date.getYear(), date.getMonth(),
				date.getDate(), date.getTime());
	}
}
