package com.garlevel.domain;

import android.graphics.Bitmap;

/**
 * One piece of a bitmap cut into a grid (Tools.split), with its index in the grid.
 */
public class ImagePiece {
	private int index;
	private Bitmap bieBitmap;

	public void setIndex(int index) {
		this.index = index;
	}

	public Bitmap getBieBitmap() {
		return bieBitmap;
	}

	public void setBieBitmap(Bitmap bieBitmap) {
		this.bieBitmap = bieBitmap;
	}
}
