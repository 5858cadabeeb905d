package com.garlevel.szb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saved pictures: the app's own folder of downloaded pictures (by name) and the phone's gallery.
 */
public class FileUtils {
	private final File dir;

	public FileUtils(Context context) {
		dir = new File(context.getFilesDir(), "images");
		dir.mkdirs();
	}

	/** The picture saved under the name, or null. */
	public Bitmap getBitmap(String name) {
		File file = new File(dir, name);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** Puts the picture into the gallery (and into the app's folder). */
	public static void saveImageToGallery(Context context, Bitmap bitmap) throws IOException {
		File dir = new File(context.getFilesDir(), "images");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, file.getName(), null);
	}
}
