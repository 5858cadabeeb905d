/*
 * Shows one newspaper page, with a HotAreaImageView whose article areas can be tapped and a plain
 * ImageView of the page picture. initView sizes both views from PaperManager's metrics for the
 * paper's scale and creates the click filter. initData reads the PaperData argument, routes taps
 * on the article areas to DispatchContentHelper.openDetail, and loads both images at the sizes
 * initView set. onDestroyView detaches the hot area view's background drawable.
 */
package com.ixvatro.paper.mvp.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.ClickFilter;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperData;
import com.ixvatro.paper.manager.PaperManager;
import com.ixvatro.paper.widget.HotAreaImageView;

public class PaperPdfFragment  extends BaseViewFragment {
    private HotAreaImageView hotAreaImageView;
    private ImageView imageView;
    private ProgressBar progressBar;
    private ClickFilter clickFilter;

    @Override
    public void initView(View view) {
        hotAreaImageView = (HotAreaImageView) view.findViewById(R.id.hotImage);
        imageView = (ImageView) view.findViewById(R.id.image);
        progressBar= (ProgressBar) view.findViewById(R.id.progressbar);
        // paperName is read here with no default, while initData falls back to hljrb; sizes[0]
        // becomes the width and sizes[1] the height of both views.
        float paperBetaNum = PaperManager.getScaleByPaperName(getArguments().getString("paperName"));
        int[] sizes = PaperManager.getPaperMetrics(getActivity(),paperBetaNum);
        hotAreaImageView.getLayoutParams().width = sizes[0];
        hotAreaImageView.getLayoutParams().height = sizes[1];
        hotAreaImageView.requestLayout();

        imageView.getLayoutParams().width = sizes[0];
        imageView.getLayoutParams().height = sizes[1];
        imageView.requestLayout();
        clickFilter = new ClickFilter(1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.paper_item_hotarea;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The data argument is required, because paper is used below without a null check.
        // current_column defaults to an empty string and is passed on to the detail screen.
        PaperData paper = getArguments().getParcelable("data");
        String paperName = getArguments().getString("paperName","hljrb");
        String current_column = getArguments().getString("current_column","");
        hotAreaImageView.setCallBack(new HotAreaImageView.CallBackAction() {
            @Override
            public void doAction(String articleID,String linkTxt) {
                // Taps are dropped whenever clickFilter.isClickable() returns false, so openDetail
                // runs only for the taps the filter lets through.
                if(clickFilter.isClickable()){
                    DispatchContentHelper.openDetail(
                            mContext,
                            articleID,
                            "paper",
                            "paper",
                            "",
                            "",
                            paperName,
                            null,
                            current_column);
                }

            }
            @Override
            public void setLoadingVisiable(int isVisiable) {

            }
        });
        // Reads back the sizes that initView wrote into the layout params, so initView must have
        // run before this.
        int width = hotAreaImageView.getLayoutParams().width;
        int height = hotAreaImageView.getLayoutParams().height;
        hotAreaImageView.setPdfImage(paper,width,height,"");
        ImageUtils.loadImage(mContext,imageView,paper.getPagePic(),0,false);
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(hotAreaImageView!=null){
            // Clearing the drawable's callback and then the background removes the drawable's
            // reference to this view, so the drawable no longer holds on to the destroyed view.
            Drawable background = hotAreaImageView.getBackground();
            if(background!=null){
                background.setCallback(null);
            }
            hotAreaImageView.setBackgroundDrawable(null);
        }

    }
}
