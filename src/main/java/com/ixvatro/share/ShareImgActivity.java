/*
 * Builds a share poster image and shows it above a five-entry share grid. onCreate reads
 * ShareParams from the "data" extra, forces the share type to "image" and calls createImg.
 * createImg inflates a detached template, fills in title, QR code, logo and main image, then
 * renders it to a bitmap saved in cache and reports the file path. The loads run one after
 * another: the logo load, whether it succeeds or fails, starts loadNewsImg, and the snapshot is
 * taken only after that. A tap on the grid logs a statistics event, passes shareParams to
 * ShareManager with shareCallBack, and closes the screen.
 */
package com.ixvatro.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.WriterException;
import com.ixvatro.arms.base.BaseActivity;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.ZxingUtil;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareImgActivity extends BaseActivity implements ShareAdapter.OnItemClickListener {

    /**
     * Holds the activity itself, set in onCreate; the callback, the grid adapter and the
     * statistics calls use it.
     */
    private Context mContext;

    private ImageView mImg;
    private View mContent;
    private ProgressBar mProgress;
    private View mClose;
    private RecyclerView mShareGv;

    /**
     * Read from the intent in onCreate. After the poster is generated it also carries the saved
     * image path, and ShareManager.setImage prefers that path over any URL.
     */
    private ShareParams shareParams;

    /**
     * Passed to every ShareManager.share call from this screen. Only success does work here: it
     * sends recommend analytics when the article id is non-empty and requests integral points when
     * the from value is "NewsDetailActivity". Error and cancel do nothing, because ShareManager
     * already shows a toast for them.
     */
    ShareCallBack shareCallBack = new ShareCallBack() {
        @Override
        public void onSuccess(String channel, IShare share) {
            if (!TextUtils.isEmpty(share.getArticleId())) {
                RecommendAnalysisUtils.eventShare(mContext, share.getArticleId(), share.getRecReuestId());
            }

            if ("NewsDetailActivity".equals(shareParams.getFrom())) {
                initIntegral();
            }
        }

        @Override
        public void onError(String message, String channel, IShare share) {

        }

        @Override
        public void onCancel(String channel, IShare share) {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTransparentForImageView(this, null);

        mContext = this;
        // shareParams is cast straight from the "data" extra and used at once, so showDialog or
        // any other caller must supply it.
        shareParams = (ShareParams) getIntent().getParcelableExtra("data");
        // Type "image" makes ShareManager.getShareType return SHARE_IMAGE. That path blanks the
        // title, links and URL, so the post carries only the generated poster.
        shareParams.setShareType("image");

        mImg = (ImageView) findViewById(R.id.img);
        mClose = findViewById(R.id.close);
        mShareGv = (RecyclerView) findViewById(R.id.shareRel);
        mContent = findViewById(R.id.content);
        mProgress = (ProgressBar) findViewById(R.id.progressbar);

        // When the saved file path arrives, the poster is shown fit-centered with 4dp rounded
        // corners, and the progress bar is swapped for the content view.
        createImg(mContext, shareParams, new CreateImgListener() {
            @Override
            public void onSuccess(String path) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.transforms(new FitCenter(), new RoundedCorners(DeviceParameter.dip2px(mContext, 4)));
                Glide.with(mContext).load(new File(path)).apply(requestOptions).into(mImg);
                mProgress.setVisibility(View.GONE);
                mContent.setVisibility(View.VISIBLE);
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //分享按钮
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        mShareGv.setLayoutManager(layoutManager);
        // Builds the five grid entries in a fixed order. Index 0..4 must match the
        // position-to-platform mapping in onItemClick, or a button would share to the wrong
        // platform.
        ArrayList<HashMap<String, Object>> data_list = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            int zxImage = 0;
            int zxText = 0;
            if (i == 0) {
                zxImage = R.drawable.share_icon_wechat;
                zxText = R.string.more_wechat;
            } else if (i == 1) {
                zxImage = R.drawable.share_icon_wechat_moments;
                zxText = R.string.more_wechatmoments;
            } else if (i == 2) {
                zxImage = R.drawable.share_icon_weibo;
                zxText = R.string.more_weibo;
            } else if (i == 3) {
                zxImage = R.drawable.share_icon_qq;
                zxText = R.string.more_qq;
            } else if (i == 4) {
                zxImage = R.drawable.share_icon_qzone;
                zxText = R.string.more_qzone;
            }
            // Each entry stores a drawable id and a string id under these two keys for
            // ShareAdapter.
            map.put("ItemImage", zxImage);
            map.put("ItemText", zxText);
            data_list.add(map);
        }

        ShareAdapter adapter = new ShareAdapter(mContext, data_list, R.layout.item_share2);
        mShareGv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Has only a success method. The generation chain calls it even when the logo or main image
     * fails to load, because it falls back instead of aborting.
     */
    public interface CreateImgListener {
        void onSuccess(String path);
    }

    // 传入shareParams，获取相应的资源（包括图片），根据资源组装成图片
    public static void createImg(Context mContext, ShareParams shareParams, final CreateImgListener createImgListener) {
        // Any non-null "showRpkDef" value suppresses the red-package layout, even when from is
        // "redPackage".
        Object showRedPackageDef = null;
        if (shareParams.getParams() != null) {
            showRedPackageDef = shareParams.getParams().get("showRpkDef");
        }
        final ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.share_templete_img, null, false);
        String from = shareParams.getFrom();

        ImageView mImage = null;
        FrameLayout mImageLay = (FrameLayout) viewGroup.findViewById(R.id.imageLay);
        // In the red-package case the image area is replaced by the price layout and mImage stays
        // null. A null mImage tells loadNewsImg to skip the main image load and snapshot at once.
        if ("redPackage".equals(from) && showRedPackageDef == null) {
            mImageLay.removeAllViews();
            View recView = LayoutInflater.from(mContext).inflate(R.layout.share_redpack, null, false);
            mImageLay.addView(recView);

            TextView price = (TextView) recView.findViewById(R.id.price);
            price.setText(shareParams.getParams().get("price") + "");
        } else {
            mImage = (ImageView) viewGroup.findViewById(R.id.image);
        }

        TextView mTitle = (TextView) viewGroup.findViewById(R.id.title);
        ImageView mLogo = (ImageView) viewGroup.findViewById(R.id.logo);
        ImageView mQrCode = (ImageView) viewGroup.findViewById(R.id.qrCode);
        final Context context = mContext;

        mTitle.setText(shareParams.getTitle());

        // Width is fixed at 270dp and height is capped at the screen height. The same pair is used
        // again when the view is rendered to a bitmap.
        int widthPx = DeviceParameter.dip2px(mContext, 270);
        int heightPx = DeviceParameter.getIntScreenHeight(mContext);

        //初始化viewGroup (设置大小时才能正常使用)
        viewGroup.layout(0, 0, widthPx, heightPx);
        // Width is EXACTLY 270dp and height is AT_MOST the screen height, so the template wraps
        // its content up to the screen height. The second layout call then applies the measured
        // size. A view inflated without a parent would otherwise have no size to draw into.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.AT_MOST);
        viewGroup.measure(widthSpec, heightSpec);
        viewGroup.layout(0, 0, viewGroup.getMeasuredWidth(), viewGroup.getMeasuredHeight());

        //根据文字生成二维码
        try {
            // The QR code encodes the share URL. On WriterException the QR view stays empty and
            // poster generation continues.
            mQrCode.setImageBitmap(ZxingUtil.createZxingBitmap(shareParams.getUrl(), null));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        Object logoObj;
        // The logo comes from ShareUtils.shareImgUrl only when it is non-empty and starts with
        // "http". Otherwise it is a local file path returned by getDefaultLogoPath.
        if (CheckUtils.isNoEmptyStr(ShareUtils.shareImgUrl) && ShareUtils.shareImgUrl.startsWith("http")) {
            logoObj = ShareUtils.shareImgUrl;
        } else {
            logoObj = new File(ShareUtils.getDefaultLogoPath("ic_launcher4.png"));
        }

        //加载logo图片
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transforms(new CenterCrop(), new RoundedCorners(DeviceParameter.dip2px(mContext, 5)));
        // The copy exists because mImage is reassigned above, so it is not effectively final and
        // the anonymous target could not capture it.
        ImageView finalMImage = mImage;
        // Both callbacks of this target go on to loadNewsImg, so a failed logo load never stops
        // the poster from being produced.
        Glide.with(mContext)
                .asBitmap()
                .apply(requestOptions)
                .load(logoObj)
                .into(new BitmapImageViewTarget(mLogo) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        if (resource != null) {
                            mLogo.setImageBitmap(resource);
                        }

                        loadNewsImg(context, viewGroup, finalMImage, shareParams, createImgListener);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadNewsImg(context, viewGroup, finalMImage, shareParams, createImgListener);
                    }
                });
    }

    /**
     * Picks the main image source and loads it into mImage. It then snapshots vp at 270dp by
     * screen height, saves the bitmap to cache, writes the path into shareParams and notifies the
     * listener. A null listener is allowed.
     */
    private static void loadNewsImg(Context context, ViewGroup vp, ImageView mImage, ShareParams shareParams, CreateImgListener createImgListener) {

        // A null mImage means the red-package layout is in use, so there is nothing left to load
        // and the snapshot is taken immediately.
        if (mImage == null) {
            Bitmap viewBmp = CTImgUtils.viewToBitmap(context, vp, DeviceParameter.dip2px(context, 270), (int) DeviceParameter.getScreenHeight(context));
            String path = CTImgUtils.saveBitmapToCache(context, viewBmp);
            shareParams.setImagePath(path);

            if (createImgListener != null) {
                createImgListener.onSuccess(path);
            }
            return;
        }

        Object imageObj;
        // The source is chosen in priority order: the share's image URL, the "imageResId" param,
        // ShareUtils.posterUrl, then the bundled default drawable. For example, with an empty
        // image URL and params holding "imageResId", the resource id is loaded.
        if (!TextUtils.isEmpty(shareParams.getImageUrl())) {
            imageObj = shareParams.getImageUrl();
        } else if (shareParams.getParams() != null && shareParams.getParams().get("imageResId") != null) {
            // The cast unboxes, so the "imageResId" param must hold an Integer or a
            // ClassCastException is thrown.
            int imageResId = (int) shareParams.getParams().get("imageResId");
            imageObj = imageResId;
        } else if (!TextUtils.isEmpty(ShareUtils.posterUrl)) {
            imageObj = ShareUtils.posterUrl;
        } else {
            imageObj = R.drawable.share_default_img;
        }

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transforms(new CenterCrop(), new RoundedCorners(DeviceParameter.dip2px(context, 4)));
        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(imageObj)
                .into(new BitmapImageViewTarget(mImage) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        // The snapshot is taken only after super.onResourceReady has set the
                        // bitmap on mImage, so the rendered poster includes it.
                        Bitmap viewBmp = CTImgUtils.viewToBitmap(context, vp, DeviceParameter.dip2px(context, 270), (int) DeviceParameter.getScreenHeight(context));
                        String path = CTImgUtils.saveBitmapToCache(context, viewBmp);
                        shareParams.setImagePath(path);

                        if (createImgListener != null) {
                            createImgListener.onSuccess(path);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // On failure the default drawable is placed first. The snapshot then still
                        // has a main image, and the listener still receives a path.
                        mImage.setImageResource(R.drawable.share_default_img);
                        Bitmap viewBmp = CTImgUtils.viewToBitmap(context, vp, DeviceParameter.dip2px(context, 270), (int) DeviceParameter.getScreenHeight(context));
                        String path = CTImgUtils.saveBitmapToCache(context, viewBmp);
                        shareParams.setImagePath(path);

                        if (createImgListener != null) {
                            createImgListener.onSuccess(path);
                        }
                    }
                });
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.share_activity_img;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Positions 0 through 4 first log a "share" statistics event with the article id, the title
     * and an empty author. Each then starts the matching platform share. Any other position only
     * closes the screen.
     */
    @Override
    public void onItemClick(View v, int position) {
        ShareManager shareManager = new ShareManager();

        // 分享统计 参数
        if (position >= 0 && position <= 4) {
            if (shareParams != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("article_id", shareParams.getArticleId());
                params.put("title", shareParams.getTitle());
                params.put("author", "");
                StatisticsUtil.onEvent(mContext, "share", params);
            }
        }

        if (position == 0) {
            shareManager.share(mContext, ShareManager.PLATFORM_WECHAT, shareParams, shareCallBack);
        } else if (position == 1) {
            shareManager.share(mContext, ShareManager.PLATFORM_WECHAT_MOMENTS, shareParams, shareCallBack);
        } else if (position == 2) {
            shareManager.share(mContext, ShareManager.PLATFORM_SINA_WEIBO, shareParams, shareCallBack);
        } else if (position == 3) {
            shareManager.share(mContext, ShareManager.PLATFORM_QQ, shareParams, shareCallBack);
        } else if (position == 4) {
            shareManager.share(mContext, ShareManager.PLATFORM_QZONE, shareParams, shareCallBack);
        }

        // The screen closes right after the share starts, whatever the outcome. shareCallBack can
        // still run later and read shareParams.
        onBackPressed();
    }

    /**
     * Asks the router's "integral" user method with code "share_news". A non-null success result
     * is cast to String and shown as a toast through the application context, which stays usable
     * after this activity has finished.
     */
    private void initIntegral() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "share_news");
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    ToastUtils.showShort(BaseApplication.getContext(), (String) result);
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });

        //积分模块
        RouterDataManager.doUserMethod(mContext, "integral", params);
    }

    /**
     * 显示弹出框
     */
    public static void showDialog(Context mContext, ShareParams shareParams) {
        // Starts this activity with shareParams under the "data" key, the key onCreate reads back.
        Intent dialogIntent = new Intent(mContext, ShareImgActivity.class);
        dialogIntent.putExtra("data", shareParams);
        mContext.startActivity(dialogIntent);
    }

}
