package com.garlevel.szb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One e-paper page in the pager: the page's picture.
 */
public class DZBPicFragment extends Fragment {
	private PaperPage page;

	public void setData(PaperPage page, String paperName) {
		this.page = page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (page != null)
			ImageLoader.getInstance().displayImage(page.getFaceImg(), image);
		return image;
	}
}
