/*
 * Connects a PDWebView page to native Android features. The page calls the @JavascriptInterface
 * methods, and each one looks up a listener by its FUNC_ key in listenerHashMap and runs it
 * through MainHandler.runOnUiThread. The constructor registers default listeners for the picture
 * viewer, ad clicks, news and video navigation, media picking, login-state queries, closing the
 * page and network state. Any other key does something only after registerInvokerListener is
 * called for it. Answers go back to the page as javascript: URLs loaded into the web view, and
 * user details reach the page only after the user accepts a confirmation dialog. Login screens and
 * the media picker are started for a result, so those flows finish only when onActivityResult is
 * called here with request code 1001, 1002 or 188.
 */
package com.ixvatro.detail.mvp.ui.activity.newdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.arms.utils.NetworkUtils;
import com.ixvatro.commonbusiness.bean.UploadFileResult;
import com.ixvatro.commonbusiness.bean.UploadFilesResult;
import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonbusiness.manager.advert.AdvertStaticsManager;
import com.ixvatro.commonbusiness.utils.UploadFileManager;
import com.ixvatro.commonsdk.imgaEngine.PictureImageEngine;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.LocalImageUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseViewActivity;
import com.ixvatro.commonview.widget.pdweb.INativeBridge;
import com.ixvatro.commonview.widget.pdweb.PDWebView;
import com.ixvatro.detail.R;
import com.ixvatro.detail.mvp.ui.activity.InternalWebViewActivity;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zenmero.premission.PermissionCallback;

public class NativeBridge implements INativeBridge {

    public static final String NAME = "jsobj";

    public static final String FUNC_DOWNLOADATTACHMENT = "downloadAttachment";       //下载附件
    public static final String FUNC_GO_NEWS = "goNewsDetail";                        //跳转到新闻详情页
    public static final String FUNC_GO_GOV = "goGovDetail";                          //跳转取政务详情页
    public static final String FUNC_COMMENT = "comment";                             //跳转到评论页
    public static final String FUNC_PHRAISE = "phraise";                             //获取点赞信息，跳转到点赞页

    public static final String FUNC_GETUSEINFO = "getUserInfo";                      //获取用户信息
    public static final String FUNC_LOADPHRAISEDATA = "loadPhraiseData";             //获取点赞数据
    public static final String FUNC_CHECKALLCOMMENT = "checkAllComment";             //检查全部评论

    public static final String FUNC_SXRB_USERINFO = "getSxrbUserInfo";                      //获取用户信息
    public static final String FUNC_LOADNETSTATE = "loadNetState";             //获取网络信息
    public static final String FUNC_SHOW_VIDEO_DIALOG = "showdialog";             //显示视频弹窗

    public static final String FUNC_SUB = "sub";                                     //订阅
    public static final String FUNC_CLICKADVERT = "clickAdvert";                     //广告位点击
    public static final String FUNC_RENDERADVERT = "renderAdvert";                   //广告位渲染完成
    public static final String FUNC_VOICEREAD = "voiceRead";                         //频道页语音播报
    public static final String FUNC_PAUSEAUDIO = "pauseAudio";                       //停止语音播报
    public static final String FUNC_LOG = "log";                                     //日志
    public static final String FUNC_RENDERREADY = "renderReady";                     //H5渲染完成
    public static final String FUNC_RENDERFINISH = "renderFinish";                   //专题渲染完成
    public static final String FUNC_SELECT_IMAGE = "selectImage";                   //选择图片
    public static final String FUNC_CHECKBIGPIC = "checkBigPic";                     //查看大图(多个图)
    public static final String FUNC_CLICK_RED_PACKAGE = "FUNC_CLICK_REDPACKAGE";       // 点击抽红包

    //视频新闻h5  方法
    public static final String FUNC_SHARE = "doShare";    // 分享视频
    public static final String FUNC_VIDEO_SHARE = "share";     //微博模块分享
    public static final String FUNC_CLOSE_PAGE = "FUNC_CLOSE_PAGE";  //关闭当前页面
    public static final String FUNC_VIDEO_URL = "getVideoUrl";   //获取视频地址
    public static final String FUNC_WATCH_VIDEO = "watchVideo";  //观看视频
    public static final String FUNC_VIDEO_HELPFORSCORE = "helpForScore";  //以家长身份参与评分
    public static final String FUNC_VIDEO_LOGOUT = "logout";   //退出登录

    /**
     * Host activity that starts routes, dialogs, permission requests and the media picker and
     * receives their results; several branches also test it for BaseViewActivity or
     * InternalWebViewActivity to reach extra host methods.
     */
    private Activity mContext;
    /**
     * Target of every javascript: callback; each use checks it for null first, so a bridge built
     * with a null view still navigates but never answers the page.
     */
    private PDWebView webView;
    /**
     * Maps FUNC_ keys to handlers; registering the same key again replaces the earlier handler,
     * and a key with no entry makes its bridge method do nothing.
     */
    private HashMap<String, OnInvokeListener> listenerHashMap = new HashMap<>();
    /**
     * Key for getAppUserInfo; its default handler answers the page without ever opening the login
     * screen.
     */
    public static final String FUNC_VIDEO_GETAPPUSERINFO = "getAppUserInfo";   //获取APP用户信息

    /**
     * Registers the default handlers. Each one runs later, on the UI thread, when the page calls
     * the matching bridge method, so a later registerInvokerListener call with one of these keys
     * overrides the default.
     */
    public NativeBridge(Activity context, PDWebView webView) {
        mContext = context;
        this.webView = webView;

        registerInvokerListener(FUNC_CHECKBIGPIC, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                try {
                    // A malformed payload throws JSONException here; it is caught below and only
                    // logged, so the page gets no reply.
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing position gives 0. Example: {"position":1,"urls":["a.jpg","b.jpg"]}
                    // opens the picture route with media_list [a.jpg, b.jpg] and cur_index 1.
                    int position = jsonObject.optInt("position");

                    JSONArray jsonArray = jsonObject.optJSONArray("urls");
                    // Without a urls array the viewer is not opened at all.
                    if (jsonArray == null) {
                        return;
                    }
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list.add(jsonArray.getString(i));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("media_list", list);
                    bundle.putInt("cur_index", position);
                    RouterHelper.open(mContext, "/detail/picture", RouterHelper.ANIM_FADE, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        registerInvokerListener(FUNC_PAUSEAUDIO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Stops both music and voice playback, so whichever player is active falls silent;
                // the payload is ignored.
                RouterDataManager.doMusicMethod(mContext, "stop", null);
                RouterDataManager.doVoiceMethod(mContext, "stop", null);
            }
        });

        registerInvokerListener(FUNC_LOG, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Handler under the log key; the log bridge method below writes with MLog directly
                // and does not look this handler up.
                MLog.s(data);
            }
        });

        registerInvokerListener(FUNC_CLICKADVERT, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // optString and optInt give an empty string and 0 for absent keys, so a
                    // payload without clickType is treated as an in-app link.
                    String adId = jsonObject.optString("id");
                    String link = jsonObject.optString("link");
                    String title = jsonObject.optString("title");
                    int clickType = jsonObject.optInt("clickType");

                    // An empty link skips navigation, but the click is still counted below.
                    // Example: {"id":"7","link":"L","clickType":1} opens L in the browser, and
                    // clickType 2 opens /detail/link with url L.
                    if (!TextUtils.isEmpty(link)) {
                        if (clickType == 1) {
                            //判断是否是浏览器打开
                            CommonUtils.startBrowser(mContext, link);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", link);
                            RouterHelper.open(mContext, "/detail/link", bundle);
                        }
                    }

                    // Statistics are recorded after navigation with whatever id and title were
                    // present, empty strings included.
                    AdvertStaticsManager.setAdDetailClick(adId, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        registerInvokerListener(FUNC_GO_NEWS, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // Absent keys become empty strings; the two empty strings and the null passed
                    // to openDetail are the same on every call from the page.
                    String aid = object.optString("articleId");
                    String contentType = object.optString("type");
                    String columnId = object.optString("sysCode");
                    DispatchContentHelper.openDetail(mContext, aid, contentType, columnId, "", "", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        registerInvokerListener(FUNC_DOWNLOADATTACHMENT, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The raw payload string is the whole URI; ACTION_VIEW together with
                // CATEGORY_BROWSABLE lets the system choose an app, such as a browser, to open the
                // attachment link.
                Intent action = new Intent();
                action.setAction(Intent.ACTION_VIEW);
                action.addCategory(Intent.CATEGORY_BROWSABLE);
                action.setData(Uri.parse(data));
                mContext.startActivity(action);
            }
        });

        registerInvokerListener(FUNC_CLICK_RED_PACKAGE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The payload is used as the activityId exactly as received; it is not parsed as
                // JSON.
                Bundle bundle = new Bundle();
                bundle.putString("activityId", data);
                bundle.putString("path", "/PAY/RED_PACKAGE");
                // When the user is logged out, the same bundle, with its activityId and path
                // entries, goes to the login screen under request code 1000. onActivityResult does
                // not handle that code.
                if (isLogin(mContext)) {
                    RouterHelper.open(mContext, "/PAY/RED_PACKAGE", bundle);
                } else {
                    RouterHelper.openForResult(mContext, "/usercenter/login", bundle, 1000, null, null);
                }
            }
        });

        registerInvokerListener(FUNC_WATCH_VIDEO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                try {
                    JSONObject jsonObtect = new JSONObject(data);
                    // Absent keys become empty strings; fadeFinish true is passed to the video
                    // route along with the fade opening animation.
                    String video_url = jsonObtect.optString("videoUrl");
                    String video_title = jsonObtect.optString("videoTitle");

                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", video_url);
                    bundle.putString("videoTitle", video_title);
                    bundle.putBoolean("fadeFinish", true);
                    RouterHelper.open(mContext, "/video/detail", RouterHelper.ANIM_FADE, bundle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        registerInvokerListener(FUNC_SELECT_IMAGE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The storage permission request comes first. The picker opens only from
                // onSucceed, and a refusal ends the request silently because onFailed is empty.
                FilePermissionUtils.requestStorageNeedPermissions(mContext, new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        // Single-image picker; the chosen file comes back as an activity result
                        // with code 188, which onActivityResult hands to upLoadImage.
                        PictureSelector.create(mContext)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_default_styleFont)// 主题样式设置
                                .selectionMode(1)// 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .sizeMultiplier(0.5f)// 加载图片大小 0~1之间
                                .enableCrop(false)// 是否裁剪
                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)// 裁剪比例
                                .isGif(true)// 是否显示gif图片
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框
                                .showCropGrid(false)// 是否显示裁剪矩形网格
                                .synOrAsy(true)//同步true或异步false 压缩
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .isDragFrame(true)
                                .imageEngine(PictureImageEngine.createGlideEngine())
                                .forResult(188);//结果回调onActivityResult code
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                });
            }
        });

        // 视频新闻h5
        registerInvokerListener(FUNC_VIDEO_URL, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Same permission gate as image selection; a denial again does nothing.
                FilePermissionUtils.requestStorageNeedPermissions(mContext, new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        // Video picker limited to one item. It reuses request code 188, so
                        // onActivityResult tells the two pickers apart by the picked item's MIME
                        // type rather than by the code.
                        PictureSelector.create(mContext)
                                .openGallery(PictureMimeType.ofVideo())
                                .theme(R.style.picture_default_styleFont)// 主题样式设置
                                .maxSelectNum(1)
                                .imageSpanCount(4)
                                .compress(true)
                                .recordVideoSecond(360)
                                .videoMaxSecond(60)
                                .queryMaxFileSize(100)
                                .imageEngine(PictureImageEngine.createGlideEngine())
                                .forResult(188);//结果回调onActivityResult code
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                });

            }
        });

        registerInvokerListener(FUNC_GETUSEINFO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {

                // A null answer from the user module counts as logged out.
                Object isLogin = RouterDataManager.doUserMethod(mContext, "isLogined", null);
                boolean isLogin2 = false;
                if (isLogin != null) {
                    isLogin2 = (boolean) isLogin;
                }
                // If the user is logged in, details go out at once through setUserInfo, behind its
                // consent dialog. Otherwise the login screen opens with code 1001, and
                // onActivityResult calls setUserInfo after a RESULT_OK return.
                if (isLogin2) {
                    setUserInfo();
                } else {
                    RouterHelper.openForResult(mContext, "/usercenter/login", null, 1001, null, null);
                }
            }
        });

        registerInvokerListener(FUNC_SXRB_USERINFO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                Object isLogin = RouterDataManager.doUserMethod(mContext, "isLogined", null);
                boolean isLogin2 = false;
                if (isLogin != null) {
                    isLogin2 = (boolean) isLogin;
                }
                // Same flow as getUserInfo, but with code 1002 and ending in
                // setSxrbUserInfo(true).
                if (isLogin2) {
                    setSxrbUserInfo(true);
                } else {
                    RouterHelper.openForResult(mContext, "/usercenter/login", null, 1002, null, null);
                }
            }
        });

        //获取APP用户信息
        registerInvokerListener(FUNC_VIDEO_GETAPPUSERINFO, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                Object isLogin = RouterDataManager.doUserMethod(mContext, "isLogined", null);
                boolean isLogin2 = false;
                if (isLogin != null) {
                    isLogin2 = (boolean) isLogin;
                }

                // Never opens the login screen. For a logged-out user the page receives five empty
                // strings at once; for a logged-in user the reply waits on the consent dialog.
                if (isLogin2) {
                    setSxrbUserInfo(true);
                } else {
                    setSxrbUserInfo(false);
                }
            }
        });

        //关闭当前页面
        registerInvokerListener(FUNC_CLOSE_PAGE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // Only a BaseViewActivity host is closed, with finish called before finishAnim;
                // any other host type ignores the request.
                if (mContext instanceof BaseViewActivity) {
                    ((BaseViewActivity) mContext).finish();
                    ((BaseViewActivity) mContext).finishAnim();
                }
            }
        });

        //获取网络信息
        registerInvokerListener(FUNC_LOADNETSTATE, new OnInvokeListener() {
            @Override
            public void onInvoke(String data) {
                // The payload is ignored; loadNetState pushes the current state back to the page.
                loadNetState();
            }
        });
    }

    /**
     * 页面返回
     *
     * @param requestCode CDRB_UserInfo: 1001 SXRB_userInfo: 1002 选择图片/视频: 188
     * @param resultCode  是否已经登录,登录为RESULT_OK
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled login or picker, is dropped, so the
        // page gets no callback in those cases.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {   // 订阅号获取用户信息
                setUserInfo();
            } else if (requestCode == 1002) {     // 上人获取用户信息
                setSxrbUserInfo(true);

            } else if (requestCode == 188) {
                // Only the first picked item is used; an empty or missing list does nothing.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (!CheckUtils.isEmptyList(selectList)) {
                    LocalMedia localMedia = selectList.get(0);
                    String mimeType = localMedia.getMimeType();
                    // A video goes to the host's uploadVideo only when the host is an
                    // InternalWebViewActivity; other hosts do nothing with a picked video.
                    if (PictureMimeType.isHasVideo(mimeType)) {//视频类型 对应video标签上传文件
                        String path = LocalImageUtils.getMediaPath(selectList.get(0));
                        if (mContext instanceof InternalWebViewActivity) {
                            ((InternalWebViewActivity) mContext).uploadVideo(path);
                        }
                    } else {
                        // Anything not detected as video is uploaded as an image, and its URL is
                        // handed to the page.
                        upLoadImage(localMedia);
                    }
                }
            }
        }
    }

    /**
     * 通知H5网络状态：是否是移动网络(1:是)，流量控制提示是否显示(0:显示)
     */
    private void loadNetState() {
        // Both flags reach the page as integers, network first. Example: on a mobile connection
        // with the video dialog enabled this loads window.appapi.loadNetState(1,0); on a
        // non-mobile connection with the dialog disabled it sends (0,1).
        int ifNoPopUp = isShowVideoDialog() ? 0 : 1;
        int ifMobiwebNetwork = NetworkUtils.isActiveNetworkMobile(mContext) ? 1 : 0;
        if (webView != null) {
            webView.loadUrl("javascript:window.appapi.loadNetState(" + ifMobiwebNetwork + "," + ifNoPopUp + ")");
        }
    }

    private boolean isShowVideoDialog() {
        // A null reply from the video module means the dialog is treated as not shown.
        Object isShowDialog = RouterDataManager.doVideoMethod(mContext, "isShowDialog", null);
        return isShowDialog != null ? (boolean) isShowDialog : false;
    }

    /**
     * 上传图片
     */
    private void upLoadImage(LocalMedia localMedia) {

        // The local path of the picked media is the file that gets uploaded.
        String path = LocalImageUtils.getMediaPath(localMedia);

        // The progress bar appears only for BaseViewActivity hosts and is hidden again in both
        // onSuccess and onFail.
        if (mContext instanceof BaseViewActivity) {
            ((BaseViewActivity) mContext).showProgressBar();
        }

        UploadFileManager.uploadFile(new File(path), new UploadFileManager.UploadFileListener() {
            @Override
            public void onSuccess(UploadFileResult uploadFileResult) {
                if (mContext instanceof BaseViewActivity) {
                    ((BaseViewActivity) mContext).hideProgressBar();
                }

                // A response without data counts as a failure and shows a toast; an upload error
                // in onFail only hides the progress bar, with no message.
                if (uploadFileResult != null && uploadFileResult.getData() != null) {
                    String imgUrl = uploadFileResult.getData().getFile_url();
                    if (webView != null) {
                        // The uploaded file's URL is placed inside a double-quoted JavaScript
                        // string passed to window.appapi.setImageUrl.
                        String url = "javascript:window.appapi.setImageUrl(\"" + imgUrl + "\")";
                        webView.loadUrl(url);
                    }
                } else {
                    ToastUtils.showShort(mContext, R.string.upload_video_failed);
                }
            }

            // Only single-file uploads are started here, so the multi-file callback does nothing.
            @Override
            public void onMultiSuccess(UploadFilesResult results) {
            }

            @Override
            public void onFail(Throwable throwable) {
                if (mContext instanceof BaseViewActivity) {
                    ((BaseViewActivity) mContext).hideProgressBar();
                }
            }
        });
    }

    private void setUserInfo() {
        // Each value comes back as an Object and may be null; nulls become empty strings below.
        Object openId = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
        Object nickName = RouterDataManager.doUserMethod(mContext, "getNickName", null);
        Object loginName = RouterDataManager.doUserMethod(mContext, "getLoginName", null);
        Object bindPhon = RouterDataManager.doUserMethod(mContext, "getBindPhone", null);

        String openId2 = openId != null ? (String) openId : "";
        String nickName2 = nickName != null ? (String) nickName : "";
        String loginName2 = loginName != null ? (String) loginName : "";
        // Falls back to the bound phone only when the login name is empty and a phone exists.
        // Example: loginName "" with bindPhone "P" gives loginName "P", while loginName "abc"
        // stays "abc" whatever the phone.
        if (TextUtils.isEmpty(loginName2)) {
            String bindPhone2 = bindPhon != null ? (String) bindPhon : "";
            if (!TextUtils.isEmpty(bindPhone2)) {
                loginName2 = bindPhone2;
            }
        }

        // 值需转义，避免昵称等内容破坏脚本
        String info = "{";
        info += "\"openId\":" + JSONObject.quote(openId2) + ",";
        info += "\"nickName\":" + JSONObject.quote(nickName2) + ",";
        info += "\"loginName\":" + JSONObject.quote(loginName2);

        info += "}";

        if (webView != null) {
            // The JSON text goes in as a JavaScript object literal, e.g.
            // vote.setUserInfo({"openId":"o","nickName":"n","loginName":"l"}); this call targets
            // vote, not window.appapi.
            final String url = "javascript:vote.setUserInfo(" + info + ")";
            // The page receives the data only if the user presses OK. The cancel action is null,
            // so declining sends nothing and the page is never told.
            confirmUserInfo(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    webView.loadUrl(url);
                }
            }, null);
        }
    }

    /**
     * 登录信息只在用户同意后交给当前网页: 同意时执行 allow, 拒绝时执行 deny(可为空)
     */
    private void confirmUserInfo(DialogInterface.OnClickListener allow, DialogInterface.OnClickListener deny) {
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it and one
        // of the two buttons must be pressed. It is shown on mContext, so callers must be on the
        // UI thread, as the posted listeners and onActivityResult are.
        new AlertDialog.Builder(mContext)
                .setMessage("是否允许当前网页获取您的登录信息?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, allow)
                .setNegativeButton(android.R.string.cancel, deny)
                .show();
    }

    /**
     * 向H5传递用户信息; 登录信息(token、openId、手机号)经用户同意才交给网页, 不同意时传空值
     *
     * @param isLogin 是否已登录，未登录时传空值
     */
    public void setSxrbUserInfo(boolean isLogin) {
        // With no web view, nothing is asked or sent.
        if (webView != null) {
            final String url;
            if (isLogin) {
                // The values are joined with string concatenation, so a null from the user module
                // appears as the text null inside the quotes.
                Object openId = RouterDataManager.doUserMethod(mContext, "getOpenId", null);
                Object accessToekn = RouterDataManager.doUserMethod(mContext, "getAccessToken", null);
                Object type = RouterDataManager.doUserMethod(mContext, "getType", null);
                Object phone = RouterDataManager.doUserMethod(mContext, "getBindPhone", null);
                Object avator = RouterDataManager.doUserMethod(mContext, "getAvatar", null);

                // The page relies on this argument order: openId, access token, type, bound phone,
                // avatar.
                url = "javascript:window.appapi.setSxrbUserInfo(\"" + openId + "\",\"" + accessToekn + "\",\"" + type + "\",\"" + phone + "\",\"" + avator + "\")";
                // On OK the filled-in call is loaded. On Cancel this method runs again with false,
                // so the page still gets a reply made of empty strings.
                confirmUserInfo(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        webView.loadUrl(url);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSxrbUserInfo(false);
                    }
                });
                // Returns here because the dialog callbacks send the reply; falling through would
                // load the URL before the user has chosen.
                return;
            } else {
                // Five empty string arguments, the same shape as the logged-in call.
                url = "javascript:window.appapi.setSxrbUserInfo(\"" + "" + "\",\"" + "" + "\",\"" + "" + "\",\"" + "" + "\",\"" + "" + "\")";
            }

            // Reached only on the logged-out path.
            webView.loadUrl(url);
        }
    }

    /**
     * 是否已经登录账号
     *
     * @return true:已登录, false:未登录
     */
    private static boolean isLogin(Context context) {
        // Applies the same null-as-false rule as the inline checks in the user-info listeners.
        Object isLogin = RouterDataManager.doUserMethod(context, "isLogined", null);
        boolean isLogin2 = false;
        if (isLogin != null) {
            isLogin2 = (boolean) isLogin;
        }

        return isLogin2;
    }

    /**
     * Single-method callback that receives the page's payload, either raw JSON or an empty string
     * depending on the bridge method. The bridge methods here always call it through
     * MainHandler.runOnUiThread.
     */
    public interface OnInvokeListener {
        void onInvoke(String data);
    }

    @JavascriptInterface
    public void checkBigPic(final String data) {
        final OnInvokeListener listener = listenerHashMap.get(FUNC_CHECKBIGPIC);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(data);
                }
            });
        }
    }

    /************* light call begin ***********/
    /**
     * 频道页语音播报
     */
    @JavascriptInterface
    public void voiceRead(final String data) {
        // Captures the listener before posting, like checkBigPic. Nothing happens unless a
        // FUNC_VOICEREAD handler has been registered, because the constructor adds none.
        final OnInvokeListener listener = listenerHashMap.get(FUNC_VOICEREAD);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(data);
                }
            });
        }
    }

    /**
     * 停止语音播报
     */
    @JavascriptInterface
    public void pauseAudio(final String data) {
        // Served by the constructor's handler, which stops both music and voice playback.
        final OnInvokeListener listener = listenerHashMap.get(FUNC_PAUSEAUDIO);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(data);
                }
            });
        }
    }

    /**
     * 专题渲染完成
     */
    @JavascriptInterface
    public void renderFinish(final String data) {
        // Acts only if a FUNC_RENDERFINISH handler has been registered; the constructor adds none.
        final OnInvokeListener listener = listenerHashMap.get(FUNC_RENDERFINISH);
        if (listener != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onInvoke(data);
                }
            });
        }
    }

    /**
     * 获取用户登录信息
     */
    @JavascriptInterface
    public void getCdrbUserInfo() {
        // From here on the map is read again inside the Runnable, so the handler that runs is
        // whichever one is registered when the post executes. The listener receives an empty
        // string.
        if (listenerHashMap.get(FUNC_GETUSEINFO) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_GETUSEINFO).onInvoke("");
                }
            });
        }
    }

    /******************** 调光模块 **********************************/
    /**
     * 跳转到评论页
     */
    @JavascriptInterface
    public void comment(final String json) {
        // Passes the page's JSON through unchanged; the constructor registers no handler for
        // FUNC_COMMENT.
        if (listenerHashMap.get(FUNC_COMMENT) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_COMMENT).onInvoke(json);
                }
            });
        }
    }

    @JavascriptInterface
    public void phraise(final String json) {
        // Same pass-through for FUNC_PHRAISE, which also has no default handler.
        if (listenerHashMap.get(FUNC_PHRAISE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_PHRAISE).onInvoke(json);
                }
            });
        }
    }

    @JavascriptInterface
    public void checkAllComment(final String json) {
        // The json argument is dropped, and the handler receives an empty string.
        if (listenerHashMap.get(FUNC_CHECKALLCOMMENT) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_CHECKALLCOMMENT).onInvoke("");
                }
            });
        }
    }

    /**
     * 显示视频弹窗
     *
     * @param size
     */
    @JavascriptInterface
    public void showdialog(final int size) {
        // The int is sent as text, so size 3 arrives as "3"; no default handler is registered for
        // this key.
        if (listenerHashMap.get(FUNC_SHOW_VIDEO_DIALOG) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_SHOW_VIDEO_DIALOG).onInvoke(size + "");
                }
            });
        }
    }

    @JavascriptInterface
    public void getNetState(String data) {
        // The page's argument is ignored; the default handler replies through
        // window.appapi.loadNetState.
        if (listenerHashMap.get(FUNC_LOADNETSTATE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_LOADNETSTATE).onInvoke("");
                }
            });
        }
    }

    /**
     * 跳转到政务订阅
     */
    @JavascriptInterface
    public void goGovDetail(final String data) {
        // Forwards an empty string rather than the page's data, and only if a FUNC_GO_GOV handler
        // was registered.
        if (listenerHashMap.get(FUNC_GO_GOV) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_GO_GOV).onInvoke("");
                }
            });
        }
    }

    /************* light call end ***********/

    /**
     * 订阅
     */
    @JavascriptInterface
    public void sub(final String data) {
        // Same empty-string forwarding, here for FUNC_SUB.
        if (listenerHashMap.get(FUNC_SUB) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_SUB).onInvoke("");
                }
            });
        }
    }

    /**
     * 点击广告位
     *
     * @param json id:广告ID, link:链接地址, clickType:链接类型(1:浏览器链接，其他:app内部链接)
     */
    @JavascriptInterface
    public void clickAdvert(final String json) {
        // The default handler opens the link and records ad statistics.
        if (listenerHashMap.get(FUNC_CLICKADVERT) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_CLICKADVERT).onInvoke(json);
                }
            });
        }
    }

    /**
     * 广告位渲染完成
     */
    @JavascriptInterface
    public void renderAdvert(final String json) {
        // Forwards the JSON only when a FUNC_RENDERADVERT handler exists.
        if (listenerHashMap.get(FUNC_RENDERADVERT) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_RENDERADVERT).onInvoke(json);
                }
            });
        }
    }

    /**
     * 跳转到新闻详情
     *
     * @param json aid
     */
    @JavascriptInterface
    public void goNewsDetail(final String json) {
        // The default handler reads articleId, type and sysCode from the JSON.
        if (listenerHashMap.get(FUNC_GO_NEWS) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_GO_NEWS).onInvoke(json);
                }
            });
        }
    }

    /**
     * h5分享
     */
    @JavascriptInterface
    public void doShare(final String json) {
        // Forwarded only to a handler registered for FUNC_SHARE.
        if (listenerHashMap.get(FUNC_SHARE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_SHARE).onInvoke(json);
                }
            });
        }
    }

    @JavascriptInterface
    public void getSxrbUserInfo(String data) {
        // The default handler checks the login state and opens the login screen with code 1002
        // when needed.
        if (listenerHashMap.get(FUNC_SXRB_USERINFO) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_SXRB_USERINFO).onInvoke("");
                }
            });
        }

    }


    /**
     * 获取视频地址
     */
    @JavascriptInterface
    public void getVideoUrl(String data) {
        // The default handler opens the video picker after the storage permission request; the
        // page's argument is not passed on.
        if (listenerHashMap.get(FUNC_VIDEO_URL) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_VIDEO_URL).onInvoke("");
                }
            });
        }
    }

    /**
     * 用户 退出登录
     */
    @JavascriptInterface
    public void logout(String data) {
        // Forwards an empty string to a FUNC_VIDEO_LOGOUT handler, if one is registered.
        if (listenerHashMap.get(FUNC_VIDEO_LOGOUT) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_VIDEO_LOGOUT).onInvoke("");
                }
            });
        }
    }

    /**
     * 微博h5分享
     */
    @JavascriptInterface
    public void share(String flag) {
        // Passes the flag text through to a FUNC_VIDEO_SHARE handler, if one exists.
        if (listenerHashMap.get(FUNC_VIDEO_SHARE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_VIDEO_SHARE).onInvoke(flag);
                }
            });
        }
    }

    /**
     * 以家长身份参与评分
     */
    @JavascriptInterface
    public void helpForScore(String data) {
        // Empty-string forwarding for FUNC_VIDEO_HELPFORSCORE.
        if (listenerHashMap.get(FUNC_VIDEO_HELPFORSCORE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_VIDEO_HELPFORSCORE).onInvoke("");
                }
            });
        }
    }

    /**
     * 获取APP用户信息
     */
    @JavascriptInterface
    public void getAppUserInfo(String data) {
        // The default handler answers without showing the login screen.
        if (listenerHashMap.get(FUNC_VIDEO_GETAPPUSERINFO) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_VIDEO_GETAPPUSERINFO).onInvoke("");
                }
            });
        }
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    public void selectImage(final String data) {
        // The default handler requests storage permission and then opens the single-image picker.
        if (listenerHashMap.get(FUNC_SELECT_IMAGE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_SELECT_IMAGE).onInvoke(data);
                }
            });
        }
    }

    /**
     * 观看视频
     */
    @JavascriptInterface
    public void watchVideo(final String data) {
        // The default handler reads videoUrl and videoTitle and opens the video route.
        if (listenerHashMap.get(FUNC_WATCH_VIDEO) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_WATCH_VIDEO).onInvoke(data);
                }
            });
        }
    }

    /**
     * 输出JS日志
     *
     * @param log
     */
    @JavascriptInterface
    public void log(final String log) {
        // Logs straight away on the calling thread, with a prefix and without going through the
        // map.
        MLog.s("JS log:" + log);
    }

    @JavascriptInterface
    public void clickRedPackage(final String id) {
        // The id is passed on unchanged as the activityId, for either the red packet route or the
        // login bundle.
        if (listenerHashMap.get(FUNC_CLICK_RED_PACKAGE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_CLICK_RED_PACKAGE).onInvoke(id);
                }
            });
        }
    }

    @JavascriptInterface
    public void closePage(final String data) {
        // The default handler finishes the host only if it is a BaseViewActivity.
        if (listenerHashMap.get(FUNC_CLOSE_PAGE) != null) {
            MainHandler.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listenerHashMap.get(FUNC_CLOSE_PAGE).onInvoke(data);
                }
            });
        }
    }

    /**
     * A plain HashMap put, so the last call for a key wins. Handlers registered after the page has
     * loaded still take effect, because the bridge methods look them up at call time.
     */
    public void registerInvokerListener(String func, OnInvokeListener invokeListener) {
        listenerHashMap.put(func, invokeListener);
    }

}
