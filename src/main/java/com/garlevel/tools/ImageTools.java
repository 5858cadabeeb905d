package com.garlevel.tools;

import android.graphics.Bitmap;

/**
 * Shrinks a photo before it is uploaded.
 */
public class ImageTools {
	private static final int MAX_SIDE = 800;

	/** The bitmap scaled down so that its longer side is at most 800 pixels. */
	public Bitmap comp(Bitmap image) {
		int w = image.getWidth(), h = image.getHeight();
		int longer = Math.max(w, h);
		if (longer <= MAX_SIDE)
			return image;
		float scale = (float) MAX_SIDE / longer;
		return Bitmap.createScaledBitmap(image, Math.round(w * scale), Math.round(h * scale), true);
	}
}
