package com.garlevel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlevel.domain.NewsFile;
import com.garlevel.tools.PublicValue;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pages of a picture news item: each picture (large size) with the title and its number.
 */
public class ImgNewsDetailAdapter extends PagerAdapter {
	private final List<NewsFile> pictures;
	private final String title;
	private final Context context;

	public ImgNewsDetailAdapter(List<NewsFile> pictures, String title, Context context) {
		this.pictures = pictures;
		this.title = title;
		this.context = context;
	}

	@Override
	public int getCount() {
		return pictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = new FrameLayout(context);
		page.setBackgroundColor(Color.BLACK);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		NewsFile file = pictures.get(position);
		ImageLoader.getInstance().displayImage(
				PublicValue.IMAGE_SERVER_PATH + file.getFilePath() + PublicValue.IMG_SIZE_L + file.getFileName(), image);
		page.addView(image);
		TextView caption = new TextView(context);
		caption.setTextColor(Color.WHITE);
		caption.setText(title + "  " + (position + 1) + "/" + pictures.size());
		page.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
