/*
 * Shows one message in detail. onCreate binds the views and shows a loading dialog, then initData
 * fetches the record named by the "newID" extra on a worker thread. The worker parses a JSON reply
 * with "ret" and "entity", stores the bean in tousu and posts a Message whose "state" picks the
 * handler branch. On the main thread the handler closes the dialog and either shows a toast or
 * fills the views via showContent. The static helpers load HTML into a WebView and rewrite image
 * paths, and the image listener sizes loaded bitmaps to the screen and fades them in once.
 */
package com.garlevel.sjdb.liuyan;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garlevel.UI.MyDialog;
import com.garlevel.sjdb.R;
import com.garlevel.tools.PublicValue;
import com.garlevel.tools.Tools;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉详情页
 */
public class TouSuReviewDetailActivity extends Activity {

    TextView tousu_status, title, date, id, flag, content;
    Button backBtn;
    ImageLoader imageLoader = null;
    WebView web_content;
    Dialog dialog = null;
    /**
     * Created in onCreate on the main thread, so handleMessage runs there and can touch views.
     */
    Handler handler = null;
    /**
     * Written by the worker thread and read by showContent only after the handler receives state
     * 2.
     */
    TouSuDetailBean tousu;

    DisplayImageOptions options;
    ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    List<TouSuComment> touSuComment = new ArrayList<TouSuComment>();
    List<TextView> imgStates = new ArrayList<TextView>();
    /**
     * Defaults to 0 when the starting intent has no "newID" extra.
     */
    int newID;
    LinearLayout commentLayout;
    LinearLayout imageLayout;
    RelativeLayout writeComment;
    LayoutInflater layoutInflater;
    TextView tv_liuyanType;
    TextView aboutComment;
    Typeface typeface;

    String typeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu_review_detail);
        initView();
        // Must exist before initData runs, because the worker thread posts its result to it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // The dialog is closed first for every outcome.
                dialog.cancel();

                // A Bundle without "state" reads as 0 here, which shows the network error toast.
                switch (msg.getData().getInt("state")) {
                    case 0:
                        Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(getApplicationContext(), "获取留言失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        showContent();
                        break;
                }
            }
        };
        initData();
        initListener();
    }

    public void initView() {
        tousu_status = (TextView) findViewById(R.id.tousu_status);
        content = (TextView) findViewById(R.id.content);
        backBtn = (Button) findViewById(R.id.back);
        date = (TextView) findViewById(R.id.baoliao_date);
        id = (TextView) findViewById(R.id.baoliao_id);
        title = (TextView) findViewById(R.id.baoliao_title);
        flag = (TextView) findViewById(R.id.baoliao_flag);

        tv_liuyanType = (TextView) findViewById(R.id.tv_liuyanType);
        aboutComment = (TextView) findViewById(R.id.aboutComment);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        commentLayout = (LinearLayout) findViewById(R.id.commentList);
        writeComment = (RelativeLayout) findViewById(R.id.writerComment);

        layoutInflater = LayoutInflater.from(getApplicationContext());

        web_content = (WebView) findViewById(R.id.web_content);
        // One placeholder serves loading, empty URI and failure; images are cached in memory and
        // on disk, and RoundedBitmapDisplayer(0) keeps square corners.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_start_error)
                .showImageForEmptyUri(R.drawable.image_start_error).showImageOnFail(R.drawable.image_start_error)
                .cacheInMemory(true) // 加载图片时会在内存中加载缓存
                .cacheOnDisc(true) // 加载图片时会在磁盘中加载缓存
                .considerExifParams(true) // 考虑图片的EXIF参数
                .displayer(new RoundedBitmapDisplayer(0)) // 圆角半径为0
                .build();
        imageLoader = ImageLoader.getInstance();
        // Shown before the request starts and closed by the handler.
        dialog = MyDialog.createLoadingDialog(this, "数据加载中...");
        dialog.show();
    }

    public void initData() {
        newID = getIntent().getIntExtra("newID", 0);
        new Thread(new Runnable() {
            public void run() {
                // A blocking network call, hence the worker thread; a null reply is treated as a
                // network failure.
                String result = new TouSuServer().getTouSuDetail(newID);
                Message m = new Message();
                Bundle b = new Bundle();
                if (result == null) {
                    b.putInt("start", 0);
                } else {
                    try {
                        System.out.println("留言详情返回值:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // "ret" equal to 1 means success, and Gson maps the "entity" object to
                        // TouSuDetailBean.
                        if (jsonObject.getInt("ret") == 1) {

                            Gson gson = new Gson();

                            System.out.println("toString:" + jsonObject.getJSONObject("entity").toString());
                            tousu = gson.fromJson(jsonObject.getJSONObject("entity").toString(), TouSuDetailBean.class);
                            b.putInt("state", 2);

                        } else {
                            b.putInt("state", 1);

                        }
                    } catch (JSONException e) {
                        // Malformed JSON or missing keys are reported as state 1, a failed fetch.
                        b.putInt("state", 1);

                    }
                }

                m.setData(b);
                // Hands the result to the main-thread handler, since this thread may not touch
                // views.
                handler.sendMessage(m);
            }

        }).start();
    }

    public void showContent() {
        // isAudit 1 shows the audited text; any other value shows not audited.
        tousu_status.setText(tousu.getIsAudit() == 1 ? "已审核" : "未审核");
        tv_liuyanType.setText(tousu.getComplaintType().getTypeName());

        content.setText(tousu.getContent());
        writeComment.setVisibility(View.GONE);

        title.setText(tousu.getTitle());
        // The id is wrapped in brackets, so 12 is shown as "[12]".
        id.setText("[" + tousu.getId() + "]");
    }

    private void initWebView() {
        try {
            web_content.getSettings().setJavaScriptEnabled(true); // 设置可以使用js脚本
            String data = tousu.getContent().toString();

            web_content.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // 全屏显示网页视频时回调
                }
            });

            if (!data.equals("")) {
                // Passes the string "null" as the base URL and the content as the history URL.
                // Empty content is not loaded and leaves the WebView's visibility as the layout
                // set it.
                web_content.loadDataWithBaseURL("null", data, "text/html", "utf-8", data);
                web_content.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
    }

    public void initListener() {
        backBtn.setOnClickListener(new OnClick());
    }

    /**
     * Static form usable from other screens; it also enlarges text. Any exception, such as a null
     * content string, is caught and leaves the WebView untouched.
     */
    public static void initWebView(WebView web_content, String content) {
        try {
            web_content.getSettings().setJavaScriptEnabled(true); // 设置可以使用js脚本
            web_content.getSettings().setTextSize(WebSettings.TextSize.LARGER);
            web_content.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onShowCustomView(View view, CustomViewCallback callback) {
                    // 全屏显示网页视频时回调
                }
            });

            if (!content.equals("")) {
                web_content.loadDataWithBaseURL("null", content, "text/html", "utf-8", content);
                web_content.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
    }

    class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == backBtn) {
                finish();
            }
        }
    }

    /**
     * Prefixes the file name after the last slash with "M_"; for example "a/b/c.jpg" becomes
     * "a/b/M_c.jpg". Empty input or "null" is returned unchanged.
     */
    public static String getPicSrc(String imgTag) {
        StringBuilder temp = new StringBuilder(imgTag);
        if (!TextUtils.isEmpty(temp.toString()) && !temp.toString().equals("null")) {
            temp.replace(imgTag.lastIndexOf("/"), imgTag.lastIndexOf("/") + 1, "/M_");
        }
        return temp.toString();
    }

    private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Remembers URIs already shown, so each image fades in only the first time it is
         * displayed.
         */
        final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                // 图片自适应
                LinearLayout.LayoutParams layoutParams = Tools.getLayoutParams(loadedImage,
                        PublicValue.WIDTH - Tools.dip2px(TouSuReviewDetailActivity.this, 20));
                ImageView imageView = (ImageView) view;
                view.setLayoutParams(layoutParams);

                if (!displayedImages.contains(imageUri)) {
                    // Fades in over 500 ms; later displays of the same URI appear without
                    // animation.
                    FadeInBitmapDisplayer.animate(imageView, 500); // 首次显示时淡入
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
