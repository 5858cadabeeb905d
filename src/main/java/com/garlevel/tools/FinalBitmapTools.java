/*
 * Wraps an xUtils BitmapUtils that loads images into ImageView instances, with a placeholder
 * drawable shown while loading and on failure.
 */
package com.garlevel.tools;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.garlevel.sjdb.R;

public class FinalBitmapTools {

	private BitmapUtils bitmapUtils = null;
	public FinalBitmapTools(Context context) {
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.image_start_error);
		bitmapUtils.configDefaultLoadingImage(R.drawable.image_start_error);


	}
	
	/**
	 * Replaces both placeholders with another drawable for every later display call on this
	 * instance.
	 */
	public void forVoteImageLoader(){
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.youbian);
		bitmapUtils.configDefaultLoadingImage(R.drawable.youbian);
	}




	

	public void loadPicByUtils(final ImageView iv, String  picUrl) {
		try {
			if(picUrl.replaceAll(" ", "").equals("")){
				iv.setVisibility(View.GONE);
			}
			// Relative paths get the big-image server prefix. A blank path hides the view, but
			// loading is still attempted.
			if(picUrl.startsWith("http")){
				bitmapUtils.display(iv, picUrl);
			}else{

				picUrl = PublicValue.IMAGESERVERPATH_BIG + picUrl;
				bitmapUtils.display(iv, picUrl);
			}
			Log.e("img_url", picUrl);
		} catch (Exception e) {
			// Reached when picUrl is null, because replaceAll then throws.
			iv.setBackgroundResource(R.drawable.image_start_error);

		}

	}
	
}
