/*
 * Shows a short transition: the image saved as screenshot.png at the external storage root is cut
 * into a top and a bottom half, and each half goes into its own ImageView with a slide-out
 * animation. The activity then closes itself. A Timer thread posts message 1 to a main-thread
 * Handler, which cancels the timer and finishes the activity.
 */
package com.garlevel.sjdb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.garlevel.domain.ImagePiece;
import com.garlevel.domain.NewsPub;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TransitoDetailActivity extends Activity {

	ImageView img1, img2;
	NewsPub news;
	Timer timer;
	Handler mHandler;
	String sdCardPath = "";
	private List<ImagePiece> pieces = new ArrayList<ImagePiece>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transito_detail);
		news = (NewsPub) getIntent().getSerializableExtra("news");

		timer = new Timer();
		// The first tick fires 1000 ms after onCreate and the handler cancels the timer on it, so
		// the screen stays open for about one second.
		timer.schedule(new DataTask(), 1000, 3000);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);

		sdCardPath = Environment.getExternalStorageDirectory().getPath()
				+ File.separator;

		try {
			Bitmap bmp = BitmapFactory.decodeStream(new FileInputStream(
					sdCardPath + "screenshot.png"));
			if (bmp != null) {
				// One column by two rows gives exactly two pieces: index 0 is the top half and
				// index 1 the bottom half.
				pieces = split(bmp, 1, 2);
				if (pieces != null && pieces.size() > 0) {
					img1.setImageBitmap(pieces.get(0).getBieBitmap());
					img2.setImageBitmap(pieces.get(1).getBieBitmap());
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		img1.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_out_top_img));
		img2.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_out_bottom_img));
		// mHandler is assigned here, after the timer was scheduled; the timer's first tick comes
		// 1000 ms later, when mHandler is already set.
		initHandler();
	}

	private void initHandler() {
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					timer.cancel();
					TransitoDetailActivity.this.finish();
				}
			}
		};

	}

	public static List<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece) {
		List<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiece * yPiece);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Integer division drops leftover pixels: a 1080 by 1921 image split 1 by 2 gives two 1080
		// by 960 pieces, and the last pixel row is not used. Pieces are made row by row, so index
		// j + i * xPiece counts left to right, then top to bottom.
		int pieceWidth = width / xPiece;
		int pieceHeight = height / yPiece;
		for (int i = 0; i < yPiece; i++) {
			for (int j = 0; j < xPiece; j++) {
				ImagePiece piece = new ImagePiece();
				piece.setIndex(j + i * xPiece);
				int xValue = j * pieceWidth;
				int yValue = i * pieceHeight;
				piece.setBieBitmap((Bitmap.createBitmap(bitmap, xValue, yValue,
						pieceWidth, pieceHeight)));
				pieces.add(piece);
			}
		}
		return pieces;
	}

	private class DataTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer's background thread. The Handler delivers the message on the
			// thread that created it, and the activity is finished there.
			android.os.Message msg = new android.os.Message();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}

	}
}
