/*
 * Crops a bitmap to a target height-to-width ratio by shortening whichever side is too long. One
 * method keeps the centred region and the other keeps the region at the top-left corner. On any
 * exception, the input bitmap is returned unchanged.
 */
package com.garlevel.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapTools {
	public static Bitmap cutBitmap(Bitmap bitmap, float wh) {

		try {
			int nh = bitmap.getHeight();
			int nw = bitmap.getWidth();

			
			float ny = (float) nh * 1 / nw;

			// For example, with a width of 100, a height of 300 and a ratio of 1.5, ny is 3, which
			// is above 1.5. The height becomes 150, and the centred crop starts 75 pixels down.
			if (ny > wh) {
				nh = (int) (nw * wh);
			} else {
				nw = (int) (nh / wh);
			}

			int neww = (bitmap.getWidth() - nw) / 2;
			int newh = (bitmap.getHeight() - nh) / 2;
			Matrix matrix = new Matrix();

			matrix.postScale(1, 1);

			return Bitmap.createBitmap(bitmap, neww, newh, nw, nh, matrix, true);
		} catch (Exception e) {
			return bitmap;
		}

	}

	public static Bitmap cutleaderBitmap(Bitmap bitmap, float wh) {
		try {

			int nh = bitmap.getHeight();
			int nw = bitmap.getWidth();

			float ny = (float) nh * 1 / nw;

			if (ny > wh) {
				nh = (int) (nw * wh);
				
			} else {
				nw = (int) (nh / wh);
			}
			
			int neww = (bitmap.getWidth() - nw) / 2;
			int newh = (bitmap.getHeight() - nh) / 2;
			Matrix matrix = new Matrix();

			matrix.postScale(1, 1);
			return Bitmap.createBitmap(bitmap, 0, 0, nw, nh, matrix, true);
		}


		catch (

		Exception e) {
			return bitmap;
		}

	}


}
