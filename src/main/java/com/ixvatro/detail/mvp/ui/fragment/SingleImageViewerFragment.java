/*
 * Shows one zoomable image whose address comes from the "img_url" fragment argument, and reports
 * taps on it to the host. initView finds the PDZoomView and installs the tap listener, and
 * initData then builds the image URL and loads it into that view, so initData depends on imageView
 * already being set. onAttach keeps the host as the callback only when it implements
 * SingleImageViewerCallback; otherwise taps are ignored.
 */
package com.ixvatro.detail.mvp.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonsdk.imgaEngine.ImageParams;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.commonview.widget.PDZoomView;
import com.ixvatro.detail.R;

import me.relex.photodraweeview.OnViewTapListener;

/**
 * description：单个图片展示界面
 */
public class SingleImageViewerFragment extends BaseViewFragment {
	private PDZoomView imageView;
	/**
	 * Null unless the attached context implements the callback interface; the tap listener checks
	 * it before each call.
	 */
	private SingleImageViewerCallback callback;


	@Override
	public void setupFragmentComponent(@NonNull AppComponent appComponent) {

	}

	@Override
	public void initView(View mRootView) {
		imageView = mRootView.findViewById(R.id.img);
		imageView.setOnViewTapListener(new OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				if (callback != null) {
					callback.onPictureClick();
				}
			}
		});
	}

	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		String imgUrl = getArguments().getString("img_url");
		// A null or empty argument leaves the view without any image.
		if (!TextUtils.isEmpty(imgUrl)) {
			String url = ImageParams.getImageUrl(imgUrl, 4096, 4096);
			imageView.setPhotoUri(Uri.parse(url));
		}
	}

	@Override
	public void setData(@Nullable Object data) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_detail_single_image_viewer;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof SingleImageViewerCallback) {
			callback = (SingleImageViewerCallback) context;
		}
	}

	public interface SingleImageViewerCallback {
		void onPictureClick();
	}

	public PDZoomView getImageView() {
		return imageView;
	}

}
