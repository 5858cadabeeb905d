package com.garlevel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlevel.domain.RunImage;
import com.garlevel.tools.PublicValue;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pages of a carousel: its pictures (medium size).
 */
public class RunImageViewPageAdapter extends PagerAdapter {
	private final Context context;
	private final List<RunImage> images;

	public RunImageViewPageAdapter(Context context, List<RunImage> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RunImage run = images.get(position);
		ImageLoader.getInstance().displayImage(
				PublicValue.IMAGE_SERVER_PATH + run.getImgpath() + PublicValue.IMG_SIZE_M + run.getImgname(), image);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
