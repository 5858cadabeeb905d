/*
 * Shows one full-screen image whose URL arrives as the "url" extra of the launching Intent, or
 * from saved state after the activity is recreated. onCreate binds the image view, builds the
 * loader options, then reads the URL. onStart hands the URL to the shared ImageLoader, so the
 * image is requested again each time the activity becomes visible. onSaveInstanceState writes the
 * URL back under the same "url" key that getParamsForSavedInstanceState reads.
 */
package com.garlevel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.garlevel.sjdb.R;
import com.garlevel.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 广告页面
 */
public class FaceStoryActivity extends Activity {
	private ImageLoader loader;
	private DisplayImageOptions displayImageOption;
	private String url;
	private ImageView adFaceImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_face_story);
		initViews();
		initImageLoadAndDisplayOption();
		// The URL only has to be set before onStart, which is the first place that reads it.
		getIntentParams(savedInstanceState);
	}

	private void getIntentParams(Bundle savedInstanceState) {
		// A null bundle means a fresh launch, so the Intent is the source; otherwise the value
		// saved in onSaveInstanceState is used.
		if (savedInstanceState == null) {
			getParamsForIntent();
		} else {
			getParamsForSavedInstanceState(savedInstanceState);
		}

	}

	private void getParamsForSavedInstanceState(Bundle savedInstanceState) {
		url = savedInstanceState.getString("url");
	}

	private void getParamsForIntent() {
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
	}

	private void initImageLoadAndDisplayOption() {
		loader = ImageLoader.getInstance();
		// The image view is cleared before each load, and files are cached on disc. RGB_565 uses 2
		// bytes per pixel, half of ARGB_8888, and has no alpha. EXIF orientation is applied, and
		// the bitmap fades in over 300 ms.
		displayImageOption = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	private void initViews() {
		adFaceImage = (ImageView) findViewById(R.id.img_ad_face);
	}

	@Override
	protected void onStart() {
		super.onStart();
		loader.displayImage(url, adFaceImage, displayImageOption);
		Tools.log(url);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", url);
	}

}
