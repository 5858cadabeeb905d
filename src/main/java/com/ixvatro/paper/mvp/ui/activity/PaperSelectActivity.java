/*
 * Shows cover images for five papers and lets the user open one of them. initData asks the
 * Dagger-injected presenter for the PDF result. The presenter answers through onGetPdfResult,
 * which loads each cover URL into its ImageView. A click on one of the paper views puts a
 * "paperName" value into a Bundle and routes to "/paper/activity". The image fields are looked up
 * in initView, and onGetPdfResult relies on them being set.
 */
package com.ixvatro.paper.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonview.base.BaseToolBarActivity;
import com.ixvatro.commonview.base.ToolBarDelegate;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperPdfResult;
import com.ixvatro.paper.di.component.DaggerPaperSelectComponent;
import com.ixvatro.paper.mvp.contract.PaperSelectContract;
import com.ixvatro.paper.mvp.presenter.PaperSelectPresenter;
import com.ixvatro.router.RouterHelper;

@Route(path = "/paper/PAPER_SELECT")
public class PaperSelectActivity extends BaseToolBarActivity<PaperSelectPresenter> implements PaperSelectContract.View, View.OnClickListener {


    /**
     * Cover views filled by onGetPdfResult; all five are looked up in initView.
     */
    private ImageView mHljrbImg;
    private ImageView mShbImg;
    private ImageView mLnrbImg;
    private ImageView mXqbImg;
    private ImageView mHwbImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setForSWipeImage(true);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects
        // mPresenter (see PaperSelectActivity_MembersInjector).
        DaggerPaperSelectComponent.builder()
                .appComponent(appComponent)
                .view(this).build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper_select;
    }

    @Override
    public boolean useToolBar() {
        // Returns false so the base class sets up no toolbar; the layout supplies its own back
        // view, which is wired in initView.
        return false;
    }

    @Override
    public void initToolbar(@Nullable ToolBarDelegate mToolBar) {

    }

    @Override
    public void setStatusBarColor(int color) {
        // Ignores the color argument, makes the status bar transparent and passes the layout's
        // back view to the helper.
        StatusBarUtil.setTransparentForImageView(mContext, findViewById(R.id.back));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mHljrbImg = (ImageView) findViewById(R.id.hljrbImg);
        mShbImg = (ImageView) findViewById(R.id.shbImg);
        mLnrbImg = (ImageView) findViewById(R.id.lnrbImg);
        mXqbImg = (ImageView) findViewById(R.id.xqbImg);
        mHwbImg = (ImageView) findViewById(R.id.hwbImg);

        setSwipeEnabled(false);
        // The layout's back view stands in for a toolbar's navigation button and closes the screen
        // through back().
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The presenter comes from injection. When it is null, no request is made and the covers
        // keep what the layout shows.
        if (mPresenter != null) {
            mPresenter.getPaperPdf();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each known view id maps to one paperName value, and the value need not match the id
        // name: a click on R.id.xqb sends "hrbxqb". An id outside the five still opens the route,
        // with an empty bundle and no paperName.
        Bundle bundle = new Bundle();
        if (id == R.id.hljrb) {
            bundle.putString("paperName", "hljrb");

        } else if (id == R.id.shb) {
            bundle.putString("paperName", "shb");

        } else if (id == R.id.lnrb) {
            bundle.putString("paperName", "lnrb");

        } else if (id == R.id.xqb) {
            bundle.putString("paperName", "hrbxqb");

        } else if (id == R.id.hwb) {
            bundle.putString("paperName", "cwb");
        }
        RouterHelper.open(mContext, "/paper/activity", bundle);

    }

    @Override
    public void finishAnim() {
        // No enter animation; the closing screen slides out toward the bottom.
        overridePendingTransition(0, R.anim.common_out_to_bottom);
    }


    @Override
    public void onGetPdfResult(PaperPdfResult paperPdfResult) {

        // Images load only when ResultUtil accepts the result and it carries data; otherwise the
        // views stay as they are. Every slot uses pic_default as its placeholder.
        if (ResultUtil.isOK(paperPdfResult) && paperPdfResult.getData() != null) {
            ImageUtils.loadImage(mContext, mHljrbImg, paperPdfResult.getData().getHljrb(), R.drawable.pic_default, false);
            ImageUtils.loadImage(mContext, mShbImg, paperPdfResult.getData().getShb(), R.drawable.pic_default, false);
            ImageUtils.loadImage(mContext, mLnrbImg, paperPdfResult.getData().getLnrb(), R.drawable.pic_default, false);
            ImageUtils.loadImage(mContext, mXqbImg, paperPdfResult.getData().getHrbxqb(), R.drawable.pic_default, false);
            ImageUtils.loadImage(mContext, mHwbImg, paperPdfResult.getData().getCwb(), R.drawable.pic_default, false);
        }


    }


}
