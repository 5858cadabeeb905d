/*
 * Hosts one child PaperFragment per newspaper in R.id.paper_content and switches between them,
 * keeping the child for currentPaper visible and the others hidden. The paper to open comes first
 * from the arguments in initData and later from the selection dialog opened by tapping the title.
 * Both paths go through showPaper, which creates, shows or refreshes the child tagged with that
 * paper name. hashMap mirrors those children by tag, so share() can reach the visible one and turn
 * its current page plus a QR code of its share link into an image. An event bus post tagged
 * TAG_PAPER_SHOW_SHARE toggles the share button.
 */
package com.ixvatro.paper.mvp.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.WriterException;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonbusiness.common.CommonConstant;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.ZxingUtil;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperData;
import com.ixvatro.paper.manager.PaperManager;
import com.ixvatro.paper.widget.PaperSelectDialog;
import com.ixvatro.share.CTImgUtils;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.simple.eventbus.Subscriber;

@Route(path = "/paper/fragment")
public class PaperMergeFragment extends BaseViewFragment {
    private TextView mPaper;
    /**
     * Name of the paper on screen; it is also the child fragment's tag and its hashMap key, and
     * the dialog only switches papers when the picked name differs from it.
     */
    private String currentPaper = "hljrb";
    /**
     * Built on the first tap of the title and reused afterwards, so the listeners below are
     * attached only once.
     */
    private PaperSelectDialog paperSelectDialog;
    private View mShare;
    private ProgressBar mProgressBar;
    /**
     * Maps each paper name to its child fragment; showPaper keeps it in step with the child
     * fragment manager, including children the manager already held.
     */
    HashMap<String, PaperFragment> hashMap =new HashMap<>();

    @Override
    public void initView(View view) {
        View topLay = view.findViewById(R.id.topLay);
        mProgressBar =  view.findViewById(R.id.progressBar);
        mShare =  view.findViewById(R.id.share);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLay.getLayoutParams();
        // Pushes the top bar down by the status bar height, added on top of the layout's own top
        // margin so that margin is kept.
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(mContext), layoutParams.rightMargin, layoutParams.bottomMargin);
        mPaper = (TextView) view.findViewById(R.id.paper);
        mPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paperSelectDialog == null) {
                    paperSelectDialog = new PaperSelectDialog(mContext);
                    ArrayList<String> list = new ArrayList<>();
                    list.add("hljrb");
                    list.add("shb");
                    list.add("lnrb");
                    list.add("cwb");
                    list.add("hrbxqb");
                    paperSelectDialog.setData(list);
                    paperSelectDialog.setOnItemClickListener(new PaperSelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, String paperName) {
                            paperSelectDialog.dismiss();
                            // Picking the paper already shown only closes the dialog; otherwise
                            // the title changes and showPaper runs with isRefresh true and no
                            // date, so a child that already exists for that paper is refreshed
                            // instead of just shown.
                            if(!currentPaper.equals(paperName)){
                                currentPaper = paperName;
                                mPaper.setText(PaperManager.getPaperName(paperName));
                                showPaper(true,paperName,"");
                            }
                        }
                    });
                    // The arrow at the right end of the title flips while the dialog is open:
                    // paper_ar2 on show, paper_ar again on dismiss.
                    paperSelectDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            mPaper.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.paper_ar2, 0);
                        }
                    });

                    paperSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            mPaper.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.paper_ar, 0);
                        }
                    });
                }
                // Set on every open, not only when the dialog is built, so it always marks the
                // paper currently shown.
                paperSelectDialog.setCurrentPaper(currentPaper);
                paperSelectDialog.show();

            }
        });

        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).onBackPressed();
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // When CommonConstant.BASE_APP is set the share button is hidden here, and showShare keeps
        // it hidden.
        if(CommonConstant.BASE_APP){
            mShare.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merge;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Needs arguments to be set; paperName falls back to hljrb and the date to an empty
        // string, which the child receives under the key paperDate. isRefresh is false, so a child
        // that already exists is only shown.
        String paperName = getArguments().getString("paperName","hljrb");
        String paperDate = getArguments().getString("date","");
        currentPaper = paperName;
        mPaper.setText(PaperManager.getPaperName(currentPaper));
        showPaper(false,paperName,paperDate);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Returns with no feedback when the visible paper has no child, no adapter or no pages.
     * Otherwise it takes the page at the pager's current position and builds an off-screen view
     * with a QR code of its share URL. Only after Glide delivers the page bitmap is the whole view
     * drawn into a 1080 by 1783 bitmap, saved to the cache and handed with the URL to a
     * ShareDialog.
     */
    private void share() {
        PaperFragment paperFragment = hashMap.get(currentPaper);
        if(paperFragment==null||paperFragment.mPaperVerticalAdapter==null||!CheckUtils.isNoEmptyList(paperFragment.mPaperVerticalAdapter.getPaperDatas())){
            return;
        }
        showLoading();
        // The button stays disabled until the image load succeeds or fails, so repeated taps can't
        // start several renders at once.
        mShare.setEnabled(false);
        PaperData paperData = (PaperData) paperFragment.mPaperVerticalAdapter.getPaperDatas().get(paperFragment.mPaperViewPager.getCurrentItem());
        String imageUrl = paperData.getPagePic();
        String shareUrl = paperData.getShareUrl();
        // Inflated with no parent and never attached; CTImgUtils.viewToBitmap draws it at the size
        // given below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.paper_share_pdf_tmplete, null, false);
        ImageView mImage = (ImageView) view.findViewById(R.id.image);
        ImageView mQrCode = (ImageView) view.findViewById(R.id.qrCode);
        // If the QR code can't be encoded, the button is enabled again but the image load below
        // still runs, and the shared image has no QR code.
        try {
            Bitmap qrcode = ZxingUtil.createZxingBitmap(shareUrl, null);
            mQrCode.setImageBitmap(qrcode);
        } catch (WriterException e) {
            e.printStackTrace();
            mShare.setEnabled(true);
        }
        Glide.with(mContext)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        hideLoading();
                        // The page image is set just before drawing so the snapshot includes it;
                        // the QR code was already set synchronously above.
                        mImage.setImageBitmap(resource);
                        Bitmap bitmap = CTImgUtils.viewToBitmap(mContext, view, 1080, 1783);
                        String path = CTImgUtils.saveBitmapToCache(mContext, bitmap);
                        ShareParams params = new ShareParams.Builder()
                                .setShareType("image")
                                .setImagePath(path)
                                .setUrl(shareUrl)
                                .build();
                        ShareDialog shareDialog = new ShareDialog(mContext);
                        shareDialog.setCreateImg(false);
                        shareDialog.setSaveImg(true);
                        shareDialog.setParams(params);
                        shareDialog.show();
                        mShare.setEnabled(true);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On a failed load no dialog opens; only the spinner and the button are
                        // reset.
                        super.onLoadFailed(errorDrawable);
                        hideLoading();
                        mShare.setEnabled(true);
                    }
                });


    }

    /**
     * Both helpers check the progress bar for null, because it is assigned only in initView.
     */
    private void showLoading(){
        if(mProgressBar!=null){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading(){
        if(mProgressBar!=null){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Receives event bus posts tagged TAG_PAPER_SHOW_SHARE, which relies on useEventBus returning
     * true. Hiding uses INVISIBLE so the button keeps its space in the top bar, except when
     * BASE_APP is set, where it stays GONE.
     */
    @Subscriber(tag = "TAG_PAPER_SHOW_SHARE")
    private void showShare(boolean isShow) {
        if(CommonConstant.BASE_APP){
            mShare.setVisibility(View.GONE);
        }else {
            mShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
    /**
     * Shows the child for paperName and hides every other one in a single transaction. It first
     * copies into hashMap any tagged PaperFragment the child manager already holds, so those are
     * hidden as well. Example: hljrb is shown and shb is picked for the first time: hljrb is
     * hidden, and a new child is created with arguments paperName shb and the given date, added
     * under tag shb, stored in the map and shown.
     */
    private void showPaper(boolean isRefresh,String paperName,String date){
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof PaperFragment && restored.getTag() != null && !hashMap.containsKey(restored.getTag())) {
                hashMap.put(restored.getTag(), (PaperFragment) restored);
            }
        }
        Iterator<Map.Entry<String,PaperFragment>> it =hashMap.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry<String,PaperFragment> entry = it.next();
            String name = entry.getKey();
            PaperFragment item = entry.getValue();
            if(!paperName.equals(name)){
                transaction.hide(item);
            }
        }
        PaperFragment fragment;
        // The decision goes by the manager's tag rather than by hashMap, so a child the manager
        // already holds is never added a second time.
        if(fragmentManager.findFragmentByTag(paperName)==null){
            fragment = new PaperFragment();
            Bundle bundle  = new Bundle();
            bundle.putString("paperName",paperName);
            bundle.putString("paperDate",date);
            fragment.setArguments(bundle);
            transaction.add(R.id.paper_content,fragment,paperName);
            hashMap.put(paperName,fragment);
        }else {
            fragment = hashMap.get(paperName);
            if(fragment!=null){
                if(isRefresh){
                    fragment.refreshData();
                }
            }else {
                // A fragment found by tag but missing from the map is shown again and put back
                // in the map, so share() can reach it.
                fragment = (PaperFragment) fragmentManager.findFragmentByTag(paperName);
                hashMap.put(paperName,fragment);
            }

        }
        transaction.show(fragment);
        // Unlike commit, this does not throw when it runs after the host's state has been saved,
        // but the change may then be lost if the host is restored from that state.
        transaction.commitAllowingStateLoss();
    }
}
