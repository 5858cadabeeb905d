/*
 * A bottom-anchored screen for writing a comment or a reply to an article, with an optional single
 * image or mp4 video and hold-to-talk voice input. Intent extras set the hint, the prefilled text
 * and which media and voice controls appear, and the text is capped at COUNT characters. On save,
 * submitData is filled with the article fields, the text and the user identity fetched through
 * router calls, then handed to the presenter. The presenter answers through hideLoading,
 * showMessage and onSubmitCommentResult. submitData is shared between media picking and saving,
 * and is created by whichever of the two runs first.
 */
package com.ixvatro.comment.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.base.BaseApplication;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.comment.R;
import com.ixvatro.comment.bean.CommentData;
import com.ixvatro.comment.bean.CommentSubmitData;
import com.ixvatro.comment.di.component.DaggerCommentEditComponent;
import com.ixvatro.comment.mvp.contract.CommentEditContract;
import com.ixvatro.comment.mvp.presenter.CommentEditPresenter;
import com.ixvatro.commonbusiness.bean.BaseResult;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.AnalyticsManager;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.FZAnalyticsUtil;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.SoftKeyBoardListener;
import com.ixvatro.commonsdk.utils.TimeUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonsdk.utils.recommend.RecommendAnalysisUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.widget.SiriView;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.voice.utils.SpeechRecognizerListener;
import com.ixvatro.voice.utils.SpeechRecognizerUtil;
import com.ixvatro.voice.widget.VoiceErrorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * Reached by the router path, and acts as its own click, touch and speech-recognition callback, so
 * every listener below dispatches back into this instance.
 */
@Route(path = "/comment/edit")
public class CommentEditActivity extends BaseViewActivity<CommentEditPresenter> implements CommentEditContract.View, View.OnClickListener, View.OnTouchListener, SpeechRecognizerListener {
    private View mCancel_view;
    private RelativeLayout mRl_comment;
    private RelativeLayout mRl_edit;
    private EditText mEdit;
    private TextView mTv_remain;
    private RelativeLayout mMedialay;
    private ImageView mAdd_pic;
    private ImageView mImg;
    private ImageView mDelete_img;
    private ImageView mAdd_video;
    private ImageView mVideo;
    private ImageView mDelete_video;
    private RelativeLayout mVoiceLay;
    private ImageView mVoice_icon;
    private TextView mSave;
    private TextView mCancel;
    private View mKeyboard;
    private View mBottom;
    private TextView mPop_tv_user_speak_text;
    private TextView mPop_tv_error_text;
    private TextView mPop_tv_cancel_send_tip;
    private ImageView mSpeechBtn;
    private SiriView mSiriView;
    private View mVoiceContent;

    private String articleId;
    /**
     * Compared against "live", "film", "article" and "subject" to choose which controls are shown
     * and which analytics events fire.
     */
    private String sysCode;
    private String categoryId;
    /**
     * When non-null, the screen works as a reply: it changes the hint, both comment ids in the
     * submission, and the parent and replies of the returned result.
     */
    private CommentData commentData;
    /**
     * Kept for the activity's lifetime, so an image or video path set in onActivityResult is still
     * present when save() fills in the rest.
     */
    private CommentSubmitData submitData; // 提交评论的数据实体
    /**
     * Enforced by the LengthFilter on the edit box and shown in the counter as "n/300".
     */
    public static final int COUNT = 300;
    /**
     * Latest text of the edit box, written by the TextWatcher and by the prefill branch; save()
     * reads only this field.
     */
    private String content;
    private String text;
    private boolean isActionUp = true;
    private boolean isCancleSendSpeech = true;
    /**
     * Relative camera output folder handed to the picture selector; for an app labelled Foo it is
     * "/Pictures/Foo/".
     */
    private String outCameraPath;
    private boolean isReply;
    /**
     * When true, a successful submit closes the screen without calling setResult.
     */
    private boolean notOnResult;
    private String categoryName;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, which injects the
        // mPresenter that save() relies on.
        DaggerCommentEditComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mCancel_view = findViewById(R.id.cancel_view);
        mRl_comment = findViewById(R.id.rl_comment);
        mRl_edit = findViewById(R.id.rl_edit);
        mEdit = findViewById(R.id.edit);
        mTv_remain = findViewById(R.id.tv_remain);
        mMedialay = findViewById(R.id.medialay);
        mAdd_pic = findViewById(R.id.add_pic);
        mImg = findViewById(R.id.img);
        mDelete_img = findViewById(R.id.delete_img);
        mAdd_video = findViewById(R.id.add_video);
        mVideo = findViewById(R.id.video);
        mDelete_video = findViewById(R.id.delete_video);
        mVoiceLay = findViewById(R.id.voiceLay);
        mVoice_icon = findViewById(R.id.voice_icon);
        mSave = findViewById(R.id.save);
        mCancel = findViewById(R.id.cancel);
        mKeyboard = findViewById(R.id.keyboard);
        mBottom = findViewById(R.id.bottom);
        mPop_tv_user_speak_text = findViewById(R.id.pop_tv_user_speak_text);
        mPop_tv_error_text = findViewById(R.id.pop_tv_error_text);
        mPop_tv_cancel_send_tip = findViewById(R.id.pop_tv_cancel_send_tip);
        mSpeechBtn = findViewById(R.id.speechBtn);
        mSiriView = findViewById(R.id.siriView);
        mVoiceContent = findViewById(R.id.voice_content);

        // Only the speech button gets a touch listener, because voice input is press-and-hold
        // rather than a click.
        mSpeechBtn.setOnTouchListener(this);

        // Read once here; the fields are not refreshed when the intent changes later.
        articleId = getIntent().getStringExtra("articleId");//文章ID
        sysCode = getIntent().getStringExtra("sysCode");//系统编码
        categoryId = getIntent().getStringExtra("categoryId");//栏目编码
        commentData = getIntent().getParcelableExtra("commentData");//被回复的评论
        text = getIntent().getStringExtra("text");
        isReply = getIntent().getBooleanExtra("isReply", false);//是否是回复评论
        notOnResult = getIntent().getBooleanExtra("notOnResult", false);//提交后是否不回传结果
        categoryName = getIntent().getStringExtra("categoryName");//栏目名字

        String hint = getIntent().getStringExtra("hint");

        if (!TextUtils.isEmpty(hint)) {
            mEdit.setHint(hint);
        }

        // The TextWatcher is added further down, so setting the prefilled text fires no watcher;
        // content, the counter and the save button are set by hand here, and the cursor is moved
        // to the end.
        if (!TextUtils.isEmpty(text)) {
            mEdit.setText(text);
            mSave.setEnabled(true);
            content = text;
            mTv_remain.setText(content.length() + "/" + COUNT);
            mEdit.setSelection(mEdit.getText().toString().length());
        }

        // Runs after the hint extra, so for a reply "回复：" plus the replied user's name overrides
        // any supplied hint.
        if (commentData != null) {
            mEdit.setHint("回复：" + commentData.getUserName());
        }

        // Stretches the window to the full display width and pins it to the bottom with a 0.3 dim
        // amount, so the editor sits as a bottom panel.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        lp.dimAmount = 0.3f;
        lp.alpha = 1f;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);

        //监听变化改变剩余字数
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Runs on every edit, including voice inserts; for a 12-character text the counter
            // reads "12/300". Save is enabled only while CheckUtils reports non-empty text, and
            // save() still rejects whitespace-only text.
            @Override
            public void afterTextChanged(Editable editable) {
                content = editable.toString();
                mTv_remain.setText(content.length() + "/" + COUNT);
                if (CheckUtils.isNoEmptyStr(content)) {
                    mSave.setEnabled(true);
                } else {
                    mSave.setEnabled(false);
                }
            }
        });

        // Hides the voice panel whenever the edit box gains focus, so the keyboard and the voice
        // panel are not shown together.
        mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mVoiceContent.setVisibility(View.GONE);
                }
            }
        });

        // Live shows both media and voice; film without showAddPic hides both; every other case
        // shows voice, and media follows showAddPic. For example, film with showAddPic true takes
        // the last branch and shows media.
        boolean showAddPic = getIntent().getBooleanExtra("showAddPic", false);
        int showLive = View.VISIBLE;
        if ("live".equals(sysCode)) {//直播评论
            showLive = View.VISIBLE;
            mMedialay.setVisibility(View.VISIBLE);
            mVoiceLay.setVisibility(View.VISIBLE);
        } else if (!showAddPic && "film".equals(sysCode)) {//电影评论
            showLive = View.GONE;
            mMedialay.setVisibility(showLive);
            mVoiceLay.setVisibility(showLive);
        } else {
            showLive = View.VISIBLE;
            mMedialay.setVisibility(showAddPic ? View.VISIBLE : View.GONE);
            mVoiceLay.setVisibility(showLive);
        }

        mSave.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mCancel_view.setOnClickListener(this);
        // Caps typed, pasted and voice-inserted text at COUNT characters; any excess is dropped by
        // the filter.
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        // getAppName returns "" on failure, which gives "/Pictures//".
        outCameraPath = File.separator + Environment.DIRECTORY_PICTURES + File.separator + getAppName(mContext) + File.separator;
        //键盘变化监听
        SoftKeyBoardListener.setListener(mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                //软键盘显示
                MLog.s("SoftKeyBoardListener=keyBoardShow");
                keyboard(true);
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏
                MLog.s("SoftKeyBoardListener=keyBoardHide");
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id: save submits, either cancel view goes back, the media ids pick or
        // delete, and voiceLay and keyboard toggle between voice panel and keyboard.
        int i = v.getId();
        if (i == R.id.save) {
            save();

        } else if (i == R.id.cancel || i == R.id.cancel_view) {
            back();

        } else if (i == R.id.add_pic) {
            FilePermissionUtils.dealPictureSelectPermission(this);
            addPic();

        } else if (i == R.id.add_video) {
            FilePermissionUtils.dealPictureSelectPermission(this);
            addVideo();

        } else if (i == R.id.delete_img) {
            deletePic();

        } else if (i == R.id.delete_video) {
            deleteVideo();

        } else if (i == R.id.voiceLay) {
            voice();

        } else if (i == R.id.keyboard) {
            keyboard(false);
        }
    }

    /**
     * 发表评论
     */
    private void save() {

        // The network check comes first, so offline taps change no state and keep the button
        // enabled.
        if (!NetworkUtils.isNetConnected(mContext)) {
            ToastUtils.showShort(this, getString(R.string.net_error_message));
            return;
        }

        // Rejects null or whitespace-only text with a toast, even though the watcher may have
        // enabled the button.
        if (content == null || content.trim().length() == 0) {
            ToastUtils.showShort(this, getString(R.string.text_submit_comment));
        } else {
            // Reuses an instance created by onActivityResult so a chosen image or video path is
            // kept.
            if (submitData == null) {
                submitData = new CommentSubmitData();
            }
            submitData.setArticleId(articleId);
            submitData.setCategoryId(categoryId);
            submitData.setSysCode(sysCode);
            submitData.setContent(content);

            //获取用户登录后的信息
            Object op = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
            Object cli = RouterDataManager.doUserMethod(mContext, "getClientId", null);
            Object token = RouterDataManager.doUserMethod(mContext, "getAccessToken", null);
            Object utype = RouterDataManager.doUserMethod(mContext, "getType", null);
            Object nic = RouterDataManager.doUserMethod(mContext, "getNickName", null);
            Object ava = RouterDataManager.doUserMethod(mContext, "getAvatar", null);

            String openId = op != null ? (String) op : "";
            String clientId = cli != null ? (String) cli : "";
            String userToken = token != null ? (String) token : "";
            String nickName = nic != null ? (String) nic : "";
            int userysType = utype != null ? (Integer) utype : 0;
            String avatar = ava != null ? (String) ava : "";
            submitData.setUserClientId(clientId);
            submitData.setUserOpenId(openId);
            submitData.setUserToken(userToken);
            submitData.setUserSysType(userysType);
            submitData.setUserName(nickName);
            submitData.setUserIcon(avatar);
            submitData.setContent(content);

            // A reply sets both the comment id and the reply comment id to the replied comment's
            // id.
            if (commentData != null) {
                //回复评论
                submitData.setCommentId(commentData.getId());
                submitData.setReplyCommentId(commentData.getId());
            }
            //提交前先置灰按钮
            mSave.setEnabled(false);
            //提交评论
            mPresenter.submitComment(submitData);
        }
    }

    /**
     * 键盘
     *
     * @param isAutoShow 软键盘是否已自动弹出，为false时主动弹出软键盘
     */
    private void keyboard(boolean isAutoShow) {
        // Switches from voice mode to keyboard mode by hiding the voice panel, showing the mic
        // icon and hiding the keyboard toggle. The IME is requested only on an explicit tap,
        // because in the automatic case it is already up.
        mVoiceContent.setVisibility(View.GONE);
        mVoice_icon.setVisibility(View.VISIBLE);
        mKeyboard.setVisibility(View.GONE);
        if (!isAutoShow) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEdit, 0);
        }
    }

    /**
     * 语音
     * <p>
     * 点击语音的同时隐藏软键盘，并弹出语音转文字的对话框
     */
    private void voice() {
        // Voice mode needs a network connection and an already granted RECORD_AUDIO permission,
        // which is only checked here and not requested. In every other case an error dialog opens
        // and the icons are reset to keyboard mode.
        if (NetworkUtils.isNetConnected(mContext)) {
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            if (PermissionsUtils.checkPermission(mContext, permissions)) {
                // The panel appears 200 ms later, after the keyboard hide at the end of this
                // method has been issued.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVoiceContent.setVisibility(View.VISIBLE);
                    }
                }, 200);
                mVoice_icon.setVisibility(View.GONE);
                mKeyboard.setVisibility(View.VISIBLE);
            } else {
                VoiceErrorDialog voiceErrorDialog = new VoiceErrorDialog(mContext);
                voiceErrorDialog.show();
                mVoice_icon.setVisibility(View.VISIBLE);
                mKeyboard.setVisibility(View.GONE);
            }
        } else {
            VoiceErrorDialog voiceErrorDialog = new VoiceErrorDialog(mContext);
            voiceErrorDialog.show();
            mVoice_icon.setVisibility(View.VISIBLE);
            mKeyboard.setVisibility(View.GONE);
        }
        // Runs in all three branches, so the keyboard is hidden even when voice mode is refused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    public void hideLoading() {
        // Called when a submit finishes, undoing the disable done in save().
        mSave.setEnabled(true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Always shows the fixed submit-failure text; the message argument is not displayed.
        ToastUtils.showShort(mContext, R.string.text_submit_comment_fail);
    }

    @Override
    public void onSubmitCommentResult(BaseResult result) {
        // On success the order is: points request, recommendation event (for some sysCodes only),
        // analytics event, toast, optional result intent, back(), then the FZ analytics event.
        if (ResultUtil.isOK(result)) {

            initIntegral();
            // Only article, live and subject comments send the recommendation comment event.
            if ("article".equals(sysCode) || "live".equals(sysCode) || "subject".equals(sysCode))
                RecommendAnalysisUtils.eventComment(mContext, submitData.getArticleId(), "");
            AnalyticsManager.eventComment(mContext, articleId, "", submitData.getContent());
            ToastUtils.showShort(mContext, R.string.text_submit_comment_success);
            if (!notOnResult) {
                Intent intent = new Intent();
                // Builds a CommentData from the submitted values so the caller can show the new
                // comment; it is sent as JSON in the "data" extra. The parent may be null, and for
                // a reply the replies list holds just the replied comment.
                CommentData tmp = new CommentData();
                tmp.setParent(commentData);
                if (commentData != null) {
                    ArrayList<CommentData> arrayList = new ArrayList<>();
                    arrayList.add(commentData);
                    tmp.setReplies(arrayList);
                }
                // Line breaks are flattened to spaces in the returned copy only; the submitted
                // text keeps them.
                tmp.setContent(replaceBlank(submitData.getContent()));
                tmp.setArticleId(submitData.getArticleId());
                tmp.setCategoryId(submitData.getCategoryId());
                tmp.setSysCode(submitData.getSysCode());

                tmp.setImageUrls(submitData.getImageUrls());
                // When image URLs exist, the first one also becomes the single image field.
                if (CheckUtils.isNoEmptyList(submitData.getImageUrls()))
                    tmp.setImage(submitData.getImageUrls().get(0));
                tmp.setUserIcon(submitData.getUserIcon());
                tmp.setUsername(submitData.getUserName());
                tmp.setUserName(submitData.getUserName());

                tmp.setUserOpenId(submitData.getUserOpenId());
                tmp.setUserSysType(submitData.getUserSysType());

                // The timestamp is the current time converted by TimeUtils.getUtcTime, not a
                // server value.
                tmp.setDate(TimeUtils.getUtcTime(new Date().getTime()));
                intent.putExtra("data", new Gson().toJson(tmp));
                setResult(RESULT_OK, intent);
            }
            back();
            FZAnalyticsUtil.getInstance().eventArticleComment(categoryName, articleId);
        } else {
            ToastUtils.showShort(mContext, R.string.text_submit_comment_fail);
        }
    }

    /**
     * Replaces each \r and each \n by one space, so "a\r\nb" becomes "a  b" with two spaces; null
     * gives "".
     */
    public static String replaceBlank(String src) {
        String dest = "";
        if (src != null) {
            Pattern pattern = Pattern.compile("\r|\n");
            Matcher matcher = pattern.matcher(src);
            dest = matcher.replaceAll(" ");
        }
        return dest;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the wave view's animation before the activity is torn down.
        if (mSiriView != null) {
            mSiriView.stop();
        }
        super.onDestroy();
    }

    @Override
    public void finishAnim() {
        // No enter animation; the screen slides out toward the bottom, matching its bottom
        // placement.
        overridePendingTransition(0, R.anim.common_out_to_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 188 are handled; both addPic and addVideo use
        // 188, and the mime type tells them apart.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 188: // 图片/视频选择请求
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (submitData == null) {
                        submitData = new CommentSubmitData();
                    }
                    // Selection mode is single, so only the first item is used.
                    LocalMedia localMedia = selectList.get(0);
                    // Lowercased so the image, video and "mp4" checks are case-insensitive.
                    String mimeType = localMedia.getMimeType().toLowerCase();
                    String path = LocalImageUtils.getMediaPath(localMedia);
                    File file = new File(path);
                    MLog.s("media:path=" + path);
                    MLog.s("media:pictureType=" + mimeType);
                    if (PictureMimeType.isHasImage(mimeType)) {//图片
                        // The path is stored and previewed only when LocalImageUtils accepts the
                        // image; otherwise the earlier choice stays.
                        if (LocalImageUtils.checkUpLoadImage(mContext, localMedia)) {
                            submitData.setImagePath(path);
                            mImg.setImageURI(Uri.fromFile(file));
                            mImg.setVisibility(View.VISIBLE);
                            mDelete_img.setVisibility(View.VISIBLE);
                        }
                    } else if (PictureMimeType.isHasVideo(mimeType)) {//视频
                        // Only mime types containing "mp4" pass; a video is rejected when its file
                        // exists and is over 10 * 1024 * 1024 = 10485760 bytes, so a 12 MB clip
                        // shows a toast. A missing file skips the size check.
                        if (!mimeType.contains("mp4")) {
                            ToastUtils.showShort(mContext, "只支持mp4格式的视频上传");
                        } else {
                            if (file.exists() && file.length() > 10 * 1024 * 1024) {
                                ToastUtils.showShort(mContext, "“视频不能超过10M");
                            } else {
                                // The local path is stored in the video URL field, and Glide loads
                                // the file as the thumbnail.
                                submitData.setVideoUrl(path);
                                mVideo.setVisibility(View.VISIBLE);
                                mDelete_video.setVisibility(View.VISIBLE);
                                Glide.with(mContext).load(file).into(mVideo);
                            }
                        }
                    }

                    break;
            }
        }
    }

    /**
     * 添加一张图片
     */
    private void addPic() {
        // Opens the gallery only after storage permission is granted; a denial does nothing. The
        // gallery allows one image, camera capture, no GIFs and no crop, compresses images of 100
        // KB and larger, and returns on request 188.
        FilePermissionUtils.requestStorageNeedPermissions(this, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                PictureSelector.create(CommentEditActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_styleFont)// 主题样式设置
                        .selectionMode(1)// 单选
                        .isPreviewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// 列表图片加载缩放比例
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例
                        .isGif(false)// 是否显示gif图片 true or false
                        .synOrAsy(true)//同步true或异步false 压缩
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .isDragFrame(true)// 是否可拖动裁剪框
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .setOutputCameraPath(outCameraPath)
                        .imageEngine(PictureImageEngine.createGlideEngine())
                        .forResult(188);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            }
        });
    }

    /**
     * 添加视频
     */
    private void addVideo() {
        // Same flow as addPic but for video, with the same request code 188, so the result arrives
        // in the same onActivityResult branch.
        FilePermissionUtils.requestStorageNeedPermissions(this, new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                PictureSelector.create(CommentEditActivity.this)
                        .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_styleFont)// 主题样式设置
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// 列表图片加载缩放比例
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例
                        .isGif(true)// 是否显示gif图片 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                        .synOrAsy(true)//同步true或异步false 压缩
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .isDragFrame(true)// 是否可拖动裁剪框
                        .videoQuality(0) // 视频录制质量 0 or 1 int
                        .imageEngine(PictureImageEngine.createGlideEngine())
                        .setOutputCameraPath(outCameraPath)
                        .forResult(188);
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            }
        });
    }

    /**
     * 删除图片
     */
    private void deletePic() {
        // Hides the preview and delete icon and clears the stored path to "".
        mImg.setVisibility(View.GONE);
        mDelete_img.setVisibility(View.GONE);
        submitData.setImagePath("");
    }

    /**
     * 删除视频
     */
    private void deleteVideo() {
        // Clears the stored video path to "" along with hiding the thumbnail and delete icon.
        mVideo.setVisibility(View.GONE);
        mDelete_video.setVisibility(View.GONE);
        submitData.setVideoUrl("");
    }

    /**
     * Returns the app's display label, or "" if the package lookup fails.
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    //送积分
    private void initIntegral() {
        // Asks the user module, through the router, to award points: "reply_comment" when isReply
        // is set, else "add_comment".
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", isReply ? "reply_comment" : "add_comment");
        params.put("callBack", new RouterDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    // A non-null result is shown as a toast with the application context, which
                    // does not depend on this activity staying alive after back().
                    ToastUtils.showShort(BaseApplication.getContext(), (String) result);
                }
            }

            @Override
            public void onFailed(String error) {

            }
        });
        RouterDataManager.doUserMethod(this, "integral", params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hold-to-talk: pressing starts recognition and resets the cancel flags, releasing stops
        // it and clears the error line. The event is consumed only for the speech button, and
        // other actions fall through unchanged.
        if (v.getId() == com.ixvatro.voice.R.id.speechBtn) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPop_tv_cancel_send_tip.setText("语音输入中,松手确认…");
                    isActionUp = false;
                    isCancleSendSpeech = false;
                    startRecord();
                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(mContext, com.ixvatro.voice.R.drawable.voice_speak_pressed_image));
                    break;
                case MotionEvent.ACTION_UP:
                    mPop_tv_cancel_send_tip.setText("长按开始语音输入");
                    mPop_tv_error_text.setText("");
                    isActionUp = true;
                    mSpeechBtn.setImageDrawable(ContextCompat.getDrawable(mContext, com.ixvatro.voice.R.drawable.voice_speak_normal_image));
                    stopRecord();
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * 开始识别
     */
    private void startRecord() {
        // Starts recognition with this activity as listener, then pauses video playback through
        // the router so the recording is not mixed with playback.
        SpeechRecognizerUtil.startListening(mContext, this);
        RouterDataManager.doVideoMethod(mContext, "onPause", null);
    }

    /**
     * 关闭语音识别
     */
    protected void stopRecord() {
        // Reverses startRecord: resumes video playback first, then stops listening.
        RouterDataManager.doVideoMethod(mContext, "onResume", null);
        SpeechRecognizerUtil.stopListening();
    }

    @Override
    public void onVolumeChanged(int volumeInt) {
        // Each volume callback sets the wave height, so the animation follows the speaker's
        // loudness.
        mSiriView.setWaveHeight(volumeInt);
    }

    @Override
    public void onBeginOfSpeech() {
        //开始说话
    }

    @Override
    public void onEndOfSpeech() {
        //停止说话
    }

    /**
     * 语音识别结果的终点
     *
     * @param resultString  识别到的文字
     * @param isFinishSpeak 是否已经说完一段话，如果长时间没有人说话，自动会有说话完毕的回调
     */
    @Override
    public void onResult(String resultString, boolean isFinishSpeak) {

        // Each partial result is appended to the popup text and inserted at the current cursor.
        // For a 296-character text with the cursor at the end, inserting "hello" keeps 4
        // characters, the length becomes 300 and the selection becomes min(301, 300) = 300.
        mPop_tv_user_speak_text.setText(mPop_tv_user_speak_text.getText() + resultString);
        int current = mEdit.getSelectionStart();
        mEdit.getText().insert(current, resultString);
        // If the length filter trimmed the insert, the offset is held to the end of the text.
        mEdit.setSelection(Math.min(current + resultString.length(), mEdit.getText().length()));
        mTv_remain.setText(mEdit.getText().toString().length() + "/" + COUNT);
    }

    @Override
    public void onError(String error) {
        // Shows the recognizer error in the popup; the next button release clears it.
        mPop_tv_error_text.setText(error);

    }
}
