/*
 * Decides how a URL taken from web content is handled: the app's own "hljdaily" scheme, http(s)
 * links, file and tel URLs, or any other scheme treated as an intent URI. The boolean result tells
 * the caller whether the URL was consumed here, so false means the caller should load or ignore it
 * itself. The app-scheme "/wxapp" path launches a mini program through the IWXAPI client, http
 * links open the in-app link route, and tel numbers are confirmed in a dialog before dialling.
 */
package com.ixvatro.commonview.widget.pdweb;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.router.RouterDataManager;
import com.ixvatro.router.RouterHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class SchemeRouter {

    /**
     * Defaults to handling http links in-app and to no message when no app matches.
     */
    public static boolean router(Context context , String url){
        return router(context , url , true);
    }

    public static boolean router(Context context , String url, boolean handleHttp){
        return router(context , url , handleHttp , "");
    }

    /**
     * Returns false only for empty URLs, URLs without a scheme, file URLs, and http URLs when
     * handleHttp is false; every other path returns true, even when nothing could be opened.
     */
    public static boolean router(Context context , String url, boolean handleHttp, String notFindAppMsg){

        if(TextUtils.isEmpty(url)){
            return false;
        }

        Uri uri = Uri.parse(url);
        String urlpath = uri.getPath();
        String ht = uri.getHost();
        String scheme = uri.getScheme();

        MLog.s("SchemeRouter=scheme=" + scheme);
        MLog.s("SchemeRouter=path=" + urlpath);
        MLog.s("SchemeRouter=host=" + ht);

        if(TextUtils.isEmpty(scheme)){
            return false;
        }
        // Every URL with this scheme is consumed, including paths other than "/wxapp" that do
        // nothing.
        if(("hljdaily").equals(scheme)){
            if(("/wxapp").equals(urlpath)){
                String gid = uri.getQueryParameter("gid");
                String path = uri.getQueryParameter("path");
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                // When the client app is missing, the user gets a toast instead of a request.
                if(api.isWXAppInstalled()){
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = gid; // 填小程序原始id
                    if(!TextUtils.isEmpty(path)){
                        req.path = path;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    }
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }else{
                    ToastUtils.showShort(context , "请安装微信！");
                }
                return true;
            }

            return true;
        }else if((scheme.startsWith("http") || scheme.startsWith("HTTP"))){
            // With handleHttp false the link is left to the caller, e.g. to load in the current
            // WebView.
            if(handleHttp){
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                RouterHelper.open(context , "/detail/link" , bundle);
            }else{
                return false;
            }
            return true;
        }else if((scheme.startsWith("file") || scheme.startsWith("FILE"))){
            return false;
        }else if((scheme.startsWith("tel") || scheme.startsWith("TEL"))){

            // Drops the four-character "tel:" prefix, e.g. "tel:12345" shows and dials "12345".
            final String tel = url.substring(4);

            new AlertDialog.Builder(context)
                    .setTitle("")
                    .setMessage(tel)
                    .setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CommonUtils.callPhone(context, tel);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
            return true;
        }else {
            try {
                // URI_INTENT_SCHEME parses "intent:" URIs into a full Intent; a parse error or no
                // matching activity lands in the catch.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector and adding BROWSABLE restricts the launch to
                // activities that declare they can be opened from a browser.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();

                if(!TextUtils.isEmpty(notFindAppMsg)){
                    ToastUtils.showShort(context, notFindAppMsg);
                }
                // Still returns true so the caller does not try to load an unhandled scheme
                // itself; the optional message is the only feedback.
                return true;
            }
        }
    }

    private static boolean isLogin(Context mContext){
        Object result = RouterDataManager.doUserMethod(mContext, "isLogined", null);
        boolean isLogin = false;
        if (result != null){
            isLogin = (boolean) result;
        }
        return isLogin;
    }

    /**
     * 检测Intent 是否可用
     */
    public static boolean isIntentAvailable(Context context , Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }

}
