package com.garlevel.tools;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes and cleans the app's caches and files.
 */
public class DataCleanManager {

	/** The size of the folder as text (B, KB, MB, GB). */
	public String getCacheSize(File dir) {
		double size = folderSize(dir);
		String[] units = { "B", "KB", "MB", "GB" };
		int unit = 0;
		while (size >= 1024 && unit < units.length - 1) {
			size /= 1024;
			unit++;
		}
		return new DecimalFormat("0.00").format(size) + units[unit];
	}

	public void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public void cleanExternalCache(Context context) {
		deleteContents(context.getExternalCacheDir());
	}

	public void cleanFiles(Context context) {
		deleteContents(context.getFilesDir());
	}

	private static long folderSize(File file) {
		if (file == null || !file.exists())
			return 0;
		if (file.isFile())
			return file.length();
		long size = 0;
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				size += folderSize(child);
		return size;
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory())
			return;
		File[] children = dir.listFiles();
		if (children == null)
			return;
		for (File child : children) {
			deleteContents(child);
			child.delete();
		}
	}
}
