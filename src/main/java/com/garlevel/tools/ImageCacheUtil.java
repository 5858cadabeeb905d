/*
 * Configures the Universal Image Loader singleton and holds display options shared by callers.
 * init must run before any ImageLoader display call.
 */
package com.garlevel.tools;

import android.content.Context;
import android.graphics.Bitmap;

import com.garlevel.sjdb.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageCacheUtil {
	public static void init(Context context){
		// Loader threads run two below normal priority, five at a time. Disc cache file names are
		// MD5 hashes of the image URI, and only one size per image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory().threadPoolSize(5)
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.build();
		ImageLoader.getInstance().init(config);
		
	}
	
	public interface OPTIONS{
		
		
		/**
		 * As an interface field this is implicitly static final and built once. It decodes as
		 * RGB_565, scales images exactly and fades them in over 300 ms.
		 */
		DisplayImageOptions default_options = new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageForEmptyUri(R.drawable.image_start_error)
		.showImageOnFail(R.drawable.image_start_error)
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.considerExifParams(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		
		
        
       }

}
