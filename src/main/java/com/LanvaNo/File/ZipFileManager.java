package com.LanvaNo.File;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file or a folder into a zip file and unzips a zip file into a folder.
 */
public class ZipFileManager {
	/**
	 * Size of the copy buffer; data of any length passes through it in several reads.
	 */
	private static final int BUFFER_SIZE = 4096;

	/**
	 * Entry names are relative to the source's parent, so a folder keeps its own name inside the
	 * zip file.
	 */
	public static void zip(String source, String target) {
		File sourceFile = new File(source);

		try {
			ZipOutputStream zipStream = new ZipOutputStream(new FileOutputStream(target));
			addEntry(zipStream, sourceFile, sourceFile.getName());
			zipStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void addEntry(ZipOutputStream zipStream, File file, String name)
			throws IOException {
		if (file.isDirectory()) {
			// A folder gets its own entry ending in "/", so an empty folder survives and unzip
			// sees it as a directory.
			zipStream.putNextEntry(new ZipEntry(name + "/"));
			zipStream.closeEntry();

			for (File child : file.listFiles()) {
				// Child names extend the parent's, e.g. data/sub/b.bin for sub/b.bin under a
				// zipped folder data.
				addEntry(zipStream, child, name + "/" + child.getName());
			}
		} else {
			zipStream.putNextEntry(new ZipEntry(name));
			FileInputStream inputStream = new FileInputStream(file);
			// copy leaves the zip stream open so later entries can follow; only the file's own
			// stream is closed.
			copy(inputStream, zipStream);
			inputStream.close();
			zipStream.closeEntry();
		}
	}

	/**
	 * Folders are created as needed; existing files of the same name are overwritten.
	 */
	public static void unzip(File source, File target) {
		try {
			ZipInputStream zipStream = new ZipInputStream(new FileInputStream(source));
			ZipEntry entry;

			while ((entry = zipStream.getNextEntry()) != null) {
				File file = new File(target, entry.getName());

				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// Parent folders are made even when no directory entry came before this file.
					file.getParentFile().mkdirs();
					FileOutputStream outputStream = new FileOutputStream(file);
					// getNextEntry has placed the stream at this entry, and reads end where the
					// entry ends.
					copy(zipStream, outputStream);
					outputStream.close();
				}
			}

			zipStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copy(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		int length;

		// -1 ends the stream or the current zip entry; a read of 0 would stop the loop as well.
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}
	}
}
