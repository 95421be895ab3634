/*
 * Thin static wrappers over file work: deleting a path, writing a Bitmap or YuvImage as a JPEG,
 * and passing zip and unzip calls on to ZipFileManager.
 */
package com.LanvaNo;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.LanvaNo.File.ZipFileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class NHFileUtility {
	public static boolean deleteFile(String filePath) {
		boolean result = false;

		// A null path returns false without touching the file system; otherwise the result is what
		// File.delete reports.
		if (null != filePath) {
			File file = new File(filePath);
			result = file.delete();
		}

		return result;
	}

	public static void saveBitmapFile(String filePath, Bitmap bitmap) {
		// Without a quality argument the JPEG is written at 100, the top of the 0 to 100 range.
		saveBitmapFile(filePath, bitmap, 100);
	}

	public static void saveBitmapFile(String filePath, Bitmap bitmap,
			int quality) {
		// On an IO failure the stream is closed and the error is only printed, so callers cannot
		// tell the save failed.
		try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
			outputStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void saveYuvImageFile(String filePath, YuvImage yuvImage) {
		saveYuvImageFile(filePath, yuvImage, 100);
	}

	public static void saveYuvImageFile(String filePath, YuvImage yuvImage,
			int quality) {
		try (FileOutputStream outputStream = new FileOutputStream(filePath)) {
			// The crop rectangle spans the whole frame, so the full image is encoded; failures are
			// only printed, as in the bitmap save.
			yuvImage.compressToJpeg(new Rect(0, 0, yuvImage.getWidth(),
					yuvImage.getHeight()), quality, outputStream);
			outputStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void zip(String source, String target) {
		ZipFileManager.zip(source, target);
	}
	
	public static void unzip(File source, File target) {
		ZipFileManager.unzip(source, target);
	}
}
