/*
 * A bottom-anchored dialog with two grid rows: share platforms, then a copy-link or save-image
 * action with an optional poster action. The platform limit, poster and save flags must be set
 * before the first show, because onCreate reads them once while building both lists. Tapping a
 * platform records a "share" statistics event, passes params and the shared callback to
 * ShareManager with a platform key, and dismisses. On success the callback logs a recommendation
 * event, may request share points through the router, and reports a display name to the button's
 * listener.
 */
package com.ixvatro.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.ixvatro.android.style.StyleManager;

import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.commonsdk.utils.StatisticsUtil;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener, ShareAdapter.OnItemClickListener {
    private View mCancelBtn;
    private RecyclerView mShareGv;
    private RecyclerView mReyclerView;
    ArrayList<HashMap<String, Object>> list;
    private ShareParams params;
    private boolean createImg;//是否生成图片
    private boolean isSaveImg;
    private Context mContext;
    private View mLine;
    /**
     * When true, onCreate builds only list entries 0 and 1.
     */
    private boolean isOnlyWeChat = false;//只显示分享到微信的平台

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public ShareDialog(@NonNull Context context) {
        // Applies the share_dialog theme.
        this(context, R.style.share_dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        mLine = findViewById(R.id.line);

        mShareGv = (RecyclerView) findViewById(R.id.reyclerview);
        mReyclerView = (RecyclerView) findViewById(R.id.reyclerview2);
        mCancelBtn = findViewById(R.id.close);
        // Five columns, so all five platform entries fit in one row.
        mShareGv.setLayoutManager(new GridLayoutManager(getContext(), 5));


        //分享平台
        list = new ArrayList<HashMap<String, Object>>();
        // Example: with isOnlyWeChat true, count is 2, so only indices 0 and 1 are built.
        // onItemClick maps positions to platform keys in this same order.
        int count = 5;
        if (isOnlyWeChat) count = 2;
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            int image = 0;
            int name = 0;
            if (i == 0) {
                image = R.drawable.share_icon_wechat;
                name = R.string.more_wechat;
            } else if (i == 1) {
                image = R.drawable.share_icon_wechat_moments;
                name = R.string.more_wechatmoments;
            } else if (i == 2) {
                image = R.drawable.share_icon_weibo;
                name = R.string.more_weibo;
            } else if (i == 3) {
                image = R.drawable.share_icon_qq;
                name = R.string.more_qq;
            } else if (i == 4) {
                image = R.drawable.share_icon_qzone;
                name = R.string.more_qzone;
            }
            // These keys must match the ones ShareAdapter reads; the values are resource ids boxed
            // as Integer.
            item.put("ItemImage", image);
            item.put("ItemText", name);
            list.add(item);
        }
        ShareAdapter adapter = new ShareAdapter(getContext(), list);
        mShareGv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //复制或者生成海报
        ArrayList<HashMap<String, Object>> list2 = new ArrayList<HashMap<String, Object>>();
        // The second row has one entry, or two when createImg is set (entry 1 is the poster
        // action).
        int count2 = 1;
        if (createImg) {
            count2 = 2;
        }
        for (int i = 0; i < count2; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            int image = 0;
            int name = 0;
            if (i == 0) {
                // isSaveImg swaps entry 0 from copying the link to saving the image; the click
                // handler checks the same flag, so the icon and the action agree.
                if (isSaveImg) {
                    image = R.drawable.btn_more_download;
                    name = R.string.more_download;
                } else {
                    image = R.drawable.share_icon_copy;
                    name = R.string.more_copy;
                }

            } else if (i == 1) {
                image = R.drawable.share_icon_img;
                name = R.string.more_img;
            }
            item.put("ItemImage", image);
            item.put("ItemText", name);
            list2.add(item);
        }
        mReyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ShareAdapter adapter2 = new ShareAdapter(getContext(), list2);
        mReyclerView.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new ShareAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (pos == 0)
                {
                    if (isSaveImg) {
                        downloadImage();
                    } else {
                        // Copies params.getUrl(), so params must be set before this tap.
                        ShareUtils.copy(getContext(), params.getUrl());
                    }
                }
                else if (pos == 1)
                {
                    //分享生成到图片页面
                    ShareImgActivity.showDialog(getContext(), params);
                }

                // The dialog closes after any tap in this row.
                dismiss();
            }
        });


        mCancelBtn.setOnClickListener(this);

        // Widens the window to full width, wraps its height and pins it to the bottom;
        // StyleManager then styles the window.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        StyleManager.setStyle(getWindow());
    }

    /**
     * 保存图片到系统相册
     */
    public void downloadImage() {
        // Returns quietly, with no toast, when the source image file is missing.
        File oldFile = new File(params.getImagePath());
        if (!oldFile.exists())
            return;
        // The target folder is the public Pictures directory plus a subfolder named after the app.
        String targetPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getPath()+ File.separator +ShareUtils.getAppName(getContext());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the header to fill outMimeType without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldFile.getPath(), options);
        String type = options.outMimeType;
        String nowTime = System.currentTimeMillis() + "";
        if (!TextUtils.isEmpty(type) && type.contains("image/")) {
            // Example: "image/jpeg" gives substring(6) = "jpeg", so the name becomes the current
            // millis plus ".jpeg"; an empty or non-image type falls back to ".png".
            nowTime += "." + type.substring(6);
        } else {
            nowTime += ".png";
        }
        File targetFile = new File(targetPath + File.separator + nowTime);
        if (!targetFile.getParentFile().exists()) {
            //如果下载目录不存在则新建
            targetFile.getParentFile().mkdirs();
        }
        try {
            // An existing file with the same name is deleted and recreated before the copy.
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            } else {
                targetFile.delete();
                targetFile.createNewFile();
            }
            FileInputStream inputStream = new FileInputStream(oldFile);
            FileOutputStream outputStream = new FileOutputStream(targetFile);
            FileChannel inChannel = inputStream.getChannel();
            FileChannel outChannel = outputStream.getChannel();
            // Copies the whole source channel, from offset 0 up to its size, into the target.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            inputStream.close();
            outputStream.close();
        } catch (Exception ex) {
            // Errors are only printed, so the scan broadcast and the toast below still run.
            ex.printStackTrace();
        }
        // Asks the media scanner to index the new file so that gallery apps list it.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));
        ToastUtils.makeText(getContext(), "图片已保存到 " + Environment.DIRECTORY_PICTURES + "/" + ShareUtils.getAppName(getContext()), 0).show();
    }


    /**
     * @param createImg 是否显示生成图片
     */
    public void setCreateImg(boolean createImg) {
        this.createImg = createImg;
    }


    public void setSaveImg(boolean isSaveImg) {
        this.isSaveImg = isSaveImg;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered for this listener, so it simply dismisses.
        dismiss();

    }


    @Override
    public void onItemClick(View view, int pos) {
        // A new manager is created for every tap.
        ShareManager shareManager = new ShareManager();
        //分析统计
        if(pos >=0 && pos <=4)
            if(params != null){
                HashMap<String, String> map = new HashMap<>();
                map.put("article_id", params.getArticleId());
                map.put("title", params.getTitle());//分享主题
                map.put("author", "");
                StatisticsUtil.onEvent(mContext, "share",map);
            }

        // The position-to-key mapping follows the entry order built in onCreate.
        if (pos == 0) {
            shareManager.share(getContext(), "wechat", params, shareCallBack);
        } else if (pos == 1) {
            shareManager.share(getContext(), "wechat_moments", params, shareCallBack);
        } else if (pos == 2) {
            shareManager.share(getContext(), "sina", params, shareCallBack);
        } else if (pos == 3) {
            shareManager.share(getContext(), "qq", params, shareCallBack);
        } else if (pos == 4) {
            shareManager.share(getContext(), "qzone", params, shareCallBack);
        }
        // Dismisses right after handing off; shareCallBack may be invoked after the dialog is
        // gone.
        dismiss();
    }


    public static ShareDialog newInstance(Context activity) {
        ShareDialog shareDialog = new ShareDialog(activity);
        return shareDialog;
    }

    public ShareDialog setParams(ShareParams params) {
        this.params = params;
        return this;
    }


    @Override
    public void show() {
        // Showing an already visible dialog does nothing.
        if (!isShowing()) {
            super.show();
        }
    }

    ShareButton.ShareListener shareListener;

    public void setShareListener(ShareButton.ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * One callback instance serves every share request from this dialog.
     */
    ShareCallBack shareCallBack = new ShareCallBack() {

        @Override
        public void onSuccess(String platform, IShare shareData) {
            // The recommendation event is sent only when the shared data carries a non-empty
            // article id.
            if (!TextUtils.isEmpty(shareData.getArticleId())) {
                RecommendAnalysisUtils.eventShare(mContext, shareData.getArticleId(), shareData.getRecReuestId());
            }

            // Share points are requested only when params.getFrom() equals "NewsDetailActivity";
            // this reads the dialog's params field.
            if ("NewsDetailActivity".equals(params.getFrom())) {
                initIntegral();
            }
            if (shareListener != null) {
                // Translates the platform key into a display name; an unmatched key reports an
                // empty string.
                String platformName = "";
                if (platform == "qq") {
                    platformName = "QQ";
                } else if (platform == "qzone") {
                    platformName = "QQ空间";
                } else if (platform == "wechat") {
                    platformName = "微信";
                } else if (platform == "wechat_moments") {
                    platformName = "朋友圈";
                } else if (platform == "sina") {
                    platformName = "微博";
                }
                shareListener.onSuccess(platformName);
            }
        }

        // Cancellations are ignored.
        @Override
        public void onCancel(String platform, IShare shareData) {
        }

        // Errors are ignored, so no listener is told about them.
        @Override
        public void onError(String error, String platform, IShare shareData) {
        }
    };


    private class Divider extends RecyclerView.ItemDecoration {
        private Context context;

        public Divider(Context context) {
            this.context = context;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds an 18 dp top offset to every item.
            outRect.top = DeviceParameter.dip2px(context, 18);
        }
    }

    /**
     * 转发文章积分接口
     */
    private void initIntegral() {

        // This local map shadows the params field; it carries the code "share_news" for the points
        // request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", "share_news");
        // 用于router接口回调
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    // Shows the returned object as a string toast through the application context;
                    // a null result shows nothing.
                    ToastUtils.showShort(BaseApplication.getContext(), (String) o);
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
        // Routes the request to the user module's "integral" method along with the map.
        RouterDataManager.doUserMethod(getContext(), "integral", params);

    }

    /**
     * 只显示分享到微信的平台
     *
     * @param isOnlyWeChat
     */
    public void setOnlyWeChat(boolean isOnlyWeChat) {
        // Must be set before the first show to take effect.
        this.isOnlyWeChat = isOnlyWeChat;
    }

}
