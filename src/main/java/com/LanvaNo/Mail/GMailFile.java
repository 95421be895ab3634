/*
 * Holds a file's path and its name together as one immutable value.
 */
package com.LanvaNo.Mail;

public class GMailFile {

	public final String mFilePath;
	public final String mFileName;
	
	public GMailFile(String filePath, String fileName) {
		mFilePath = filePath;
		mFileName = fileName;
	}
}
