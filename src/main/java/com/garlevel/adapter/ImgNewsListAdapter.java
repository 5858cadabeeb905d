/*
 * Binds a list of NewsPub items to four row types, chosen by how many list pictures each item has,
 * and loads every picture through the shared Universal Image Loader instance. getItemViewType
 * picks the type, getView inflates or reuses that type's layout, starts one load per image slot,
 * then fills in comment count, short title and digest. When a bitmap arrives, one of three nested
 * listeners crops it to a fixed ratio, sizes the ImageView from PublicValue.WIDTH, and fades it in
 * the first time its URI is shown. The listeners reach a context through the static context_
 * field, which the constructor sets.
 */
package com.garlevel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlevel.domain.NewsFile;
import com.garlevel.domain.NewsPub;
import com.garlevel.sjdb.R;
import com.garlevel.tools.BitmapTools;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImgNewsListAdapter extends BaseAdapter {
	/**
	 * Must equal the number of distinct values getItemViewType can return (0 to 3 below), because
	 * the list view keeps one recycle pool per type and expects each type to be in 0..count-1.
	 */
	private final int itemType = 4;
	private final int ZERO = 0;
	private final int ONE = 1;
	/**
	 * Type value for items with exactly three pictures.
	 */
	private final int THERE = 2;
	/**
	 * Type value for items with four or more pictures; only the first four are loaded.
	 */
	private final int FOUR = 3;
	List<NewsPub> newsList;
	LayoutInflater layoutInflater;
	/**
	 * Static, so it holds the context of the most recently constructed adapter; the static
	 * listener classes read it for dp-to-pixel conversion.
	 */
	static Context context_;
	ImageLoader picLoader;
	DisplayImageOptions options;
	AnimateFirstDisplayListener displayListenter = new AnimateFirstDisplayListener();
	AnimateFirstDisplayHrefListener displayHrefListenter = new AnimateFirstDisplayHrefListener();
	OneAnimateFirstDisplayListener oneDisplayListenter = new OneAnimateFirstDisplayListener();
	
	public ImgNewsListAdapter(Context context,List<NewsPub> list){
		// Every load uses the same placeholder while loading, for an empty URI and on failure, and
		// caches in memory and on disc; a radius of 0 leaves corners square.
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.image_start_error)
		.showImageForEmptyUri(R.drawable.image_start_error)
		.showImageOnFail(R.drawable.image_start_error).cacheInMemory(true)
		.cacheOnDisc(true).considerExifParams(true)
		.displayer(new RoundedBitmapDisplayer(0))
		.build();
		this.context_ = context;
		this.newsList = list;
		this.layoutInflater = LayoutInflater.from(context);
		this.picLoader = ImageLoader.getInstance();
	}
	
	@Override
	public int getCount() {
		return this.newsList.size();
	}
	
	class Holder{
		TextView commentCount;
		TextView imgState;
		ImageView pic1;
		ImageView pic2;
		ImageView pic3;
		ImageView pic4;
		TextView  degist;
	}
	
	@Override
	public int getViewTypeCount() {
		return itemType;
	}
	
	@Override
	public int getItemViewType(int position) {
		NewsPub newpub = newsList.get(position);
		// Maps the picture count to a type: null or empty gives ZERO, one or two give ONE, exactly
		// three give THERE, and more give FOUR, so five pictures give FOUR.
		if(newpub.getListpic()!=null&&newpub.getListpic().size()>0){
			if(newpub.getListpic().size()<=2){
				return ONE;
			}else if(newpub.getListpic().size()==3){
				return THERE;
			}else{
				return FOUR;
			}
		}else{
			return ZERO;
		}
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NewsPub newpub= newsList.get(position);
		int type = getItemViewType(position);
		Holder holder=null;
		// The view type is fixed per position, so a non-null convertView arriving here was built
		// by the same case, and its tag is a Holder with the fields this case uses.
		switch (type) {
		case ZERO:
			if(convertView==null){
				convertView = layoutInflater.inflate(R.layout.img_news_list_item, null);
				holder = new Holder();
				holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
				holder.imgState = (TextView) convertView.findViewById(R.id.image_state);
				holder.pic1 = (ImageView) convertView.findViewById(R.id.image_item);
				PublicValue.toHeibai(holder.pic1);
				holder.degist = (TextView) convertView.findViewById(R.id.newsDigest);
			}else{
				holder = (Holder) convertView.getTag();	
			}
			// Items without list pictures show the cover image from NewsPubExt; the URL joins
			// server path, file path, IMG_SIZE_M and file name in that order.
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getNewsPubExt().getFaceimgpath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getNewsPubExt().getFaceimgname(),
					holder.pic1, options,oneDisplayListenter);
			// On the recycled path this re-sets the same holder, which keeps it attached for the
			// next reuse.
			convertView.setTag(holder);
			break;
		case ONE:
			if(convertView==null){
				convertView = layoutInflater.inflate(R.layout.img_news_list_item, null);
				holder = new Holder();
				holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
				holder.imgState = (TextView) convertView.findViewById(R.id.image_state);
				holder.pic1 = (ImageView) convertView.findViewById(R.id.image_item);
				PublicValue.toHeibai(holder.pic1);
				holder.degist = (TextView) convertView.findViewById(R.id.newsDigest);
			}else{
				holder = (Holder) convertView.getTag();
			}
			// Only the first picture is shown, even when the item has two.
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(0).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(0).getFileName(),
					holder.pic1, options,oneDisplayListenter);
			convertView.setTag(holder);
			break;
		case THERE:
			if(convertView==null){
				convertView = layoutInflater.inflate(R.layout.img_news_list_item3, null);
				holder = new Holder();
				holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
				holder.imgState = (TextView) convertView.findViewById(R.id.image_state);
				holder.pic1 = (ImageView) convertView.findViewById(R.id.image_item1);
				holder.pic2 = (ImageView) convertView.findViewById(R.id.image_item2);
				holder.pic3 = (ImageView) convertView.findViewById(R.id.image_item3);
				holder.degist = (TextView) convertView.findViewById(R.id.newsDigest);
			}else{
				holder = (Holder) convertView.getTag();
			}
			// The first two pictures use the half-width listener and the third uses the full-width
			// one, so this row ends up with two half-width images and one wide image.
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(0).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(0).getFileName(),
					holder.pic1, options,
					displayHrefListenter
			);
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(1).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(1).getFileName(),
					holder.pic2, options,
					displayHrefListenter
			);
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(2).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(2).getFileName(),
					holder.pic3, options,
					displayListenter
			);
			convertView.setTag(holder);
			break;
		case FOUR:
			if(convertView==null){
				convertView = layoutInflater.inflate(R.layout.img_news_list_item4, null);
				holder = new Holder();
				holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
				holder.imgState = (TextView) convertView.findViewById(R.id.image_state);
				holder.pic1 = (ImageView) convertView.findViewById(R.id.image_item1);
				holder.pic2 = (ImageView) convertView.findViewById(R.id.image_item2);
				holder.pic3 = (ImageView) convertView.findViewById(R.id.image_item3);
				holder.pic4 = (ImageView) convertView.findViewById(R.id.image_item4);
				holder.degist = (TextView) convertView.findViewById(R.id.newsDigest);
			}else{
				holder = (Holder) convertView.getTag();
			}
			// All four slots use the half-width listener; any pictures past the fourth are not
			// loaded.
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(0).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(0).getFileName(),
					holder.pic1, options,
					displayHrefListenter
			);
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(1).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(1).getFileName(),
					holder.pic2, options,
					displayHrefListenter
			);
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(2).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(2).getFileName(),
					holder.pic3, options,
					displayHrefListenter
			);
			picLoader.displayImage(PublicValue.IMAGE_SERVER_PATH
					+ newpub.getListpic().get(3).getFilePath()
					+ PublicValue.IMG_SIZE_M
					+ newpub.getListpic().get(3).getFileName(),
					holder.pic4, options,
				    displayHrefListenter
			);
			convertView.setTag(holder);
			break;
		default:
			break;
		}
		// Common to all cases: the review count with a fixed suffix, then the short title and the
		// digest.
		holder.commentCount.setText(newpub.getNewsPubExt().getReviewcount()+"跟帖");
		holder.imgState.setText(newpub.getShorttitle());
		holder.degist.setText(newpub.getDigest());
		return convertView;
	}
	
	/**
	 * Full-width handler: the width is PublicValue.WIDTH minus 20 dp, and both the layout params
	 * and the crop use ratio 0.375. A null bitmap is skipped, which leaves the placeholder from
	 * options in place.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static, so a URI faded in once is not faded again by any adapter instance while the
		 * class stays loaded; the list only grows.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			
			if (loadedImage != null) {
				// Example: with WIDTH 1080 and dip2px returning 60 for 20 dp, the width passed is
				// 1020.
				LinearLayout.LayoutParams layoutParams=Tools.getLinearLayoutParams(
						(PublicValue.WIDTH-Tools.dip2px(context_, 20))
						, 0.375f);
				ImageView imageView = (ImageView) view;
				Bitmap bitmap = BitmapTools.cutBitmap(loadedImage, 0.375f);
				imageView.setImageBitmap(bitmap);
				imageView.setLayoutParams(layoutParams);
				// The fade runs only when a URI is first displayed; later displays of the same
				// URI, such as when a row is recycled, appear without it.
				if (!displayedImages.contains(imageUri)) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
	/**
	 * Half-width handler for multi-picture rows: the width is WIDTH minus 25 dp, halved, with
	 * ratio 0.75. For WIDTH 1080 and 25 dp as 75 px, 1005 / 2 gives 502 by integer division.
	 */
	private static class AnimateFirstDisplayHrefListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			
			if (loadedImage != null) {
				// Any exception while cropping or applying the bitmap is printed and swallowed, so
				// it does not propagate to the image loader.
				try {
					LinearLayout.LayoutParams layoutParams=Tools.getLinearLayoutParams(
							(PublicValue.WIDTH-Tools.dip2px(context_, 25))/2
							, 0.75f);
					ImageView imageView = (ImageView) view;
					Bitmap bitmap = BitmapTools.cutBitmap(loadedImage, 0.75f);
					imageView.setImageBitmap(bitmap);
					imageView.setLayoutParams(layoutParams);
					if (!displayedImages.contains(imageUri)) {
						FadeInBitmapDisplayer.animate(imageView, 500);
						displayedImages.add(imageUri);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Single-picture handler for ZERO and ONE rows: full width minus 20 dp with ratio 0.6. It
	 * otherwise matches the full-width handler but keeps its own record of faded URIs.
	 */
	private static class OneAnimateFirstDisplayListener extends SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			
			if (loadedImage != null) {
				LinearLayout.LayoutParams layoutParams=Tools.getLinearLayoutParams(
						(PublicValue.WIDTH-Tools.dip2px(context_, 20))
						, 0.6f);
				ImageView imageView = (ImageView) view;
				Bitmap bitmap = BitmapTools.cutBitmap(loadedImage, 0.6f);
				imageView.setImageBitmap(bitmap);
				imageView.setLayoutParams(layoutParams);
				if (!displayedImages.contains(imageUri)) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
	
}
