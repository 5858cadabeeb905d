/*
 * Shows one government organization's profile (name, introduction, subscriber count, logo and a QR
 * code for its share link) with actions to subscribe or unsubscribe, share, save the QR image and
 * add a home-screen shortcut. Data comes either as a parcel in the launching intent or, failing
 * that, from getLocalOfficeInfo keyed by the "id" extra; both paths end in setOrgInfo, which fills
 * the views and only then attaches click listeners. The logo is prepared first and the QR code is
 * built from it, so logobitmap and qrBitmap stay null until that finishes, and the shortcut and
 * save actions check for that. ZxingUtil draws the QR code with the scaled logo pasted over its
 * centre.
 */
package com.ixvatro.gov.mvp.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonbusiness.utils.ResultUtil;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.http.RxSchedulers;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.PImageView;
import com.ixvatro.commonsdk.imgaEngine.Strategy.BitmapUtils;
import com.ixvatro.commonsdk.utils.CommonUtils;
import com.ixvatro.commonsdk.utils.FilePermissionUtils;
import com.ixvatro.commonsdk.utils.ToastUtils;
import com.ixvatro.commonview.base.BaseSwipeBackActivity;
import com.ixvatro.gov.R;
import com.ixvatro.gov.bean.pojo.GovData;
import com.ixvatro.gov.bean.result.GovInfoResult;
import com.ixvatro.gov.common.GovApiService;
import com.ixvatro.gov.manager.GovSubUtils;
import com.ixvatro.router.callback.RouterDataCallBack;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;
import com.ixvatro.share.ShareUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import zenmero.premission.PermissionCallback;
import zenmero.premission.PermissionsUtils;

/**
 * Reached through this route path; initData reads a "data" parcel and an "id" string from the
 * launching intent.
 */
@Route(path = "/gov/info")
public class GovOrgInfoActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    private ImageView mBack_icon;
    private TextView mGov_title;
    private PImageView mImg;
    private ImageView mQr_code_img;
    private TextView mGov_name;
    private TextView mGov_descr;
    private LinearLayout mDownload_qr;
    private LinearLayout mShare;
    private LinearLayout mCreate_shortcut;
    private TextView mSubNum;
    /**
     * Set in initData or from the network result; the render and action methods dereference it
     * without a null check, relying on their listeners being attached only after it is set.
     */
    private GovData govData;
    /**
     * Compressed logo shared by the header image, the QR code centre and both shortcut paths; null
     * until the logo has been decoded or loaded.
     */
    private Bitmap logobitmap=null;
    /**
     * Last bitmap produced by showQRCode; download saves this exact bitmap and does nothing while
     * it is null.
     */
    private Bitmap qrBitmap=null;
    /**
     * Organization id from the launching intent, used for the network lookup and for subscription
     * state even when a parcel was supplied.
     */
    private String id_2;
    private TextView mSub;
    /**
     * Organization name copied in setOrgInfo and used as the PNG file name in download.
     */
    private String full_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gov_info;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mBack_icon = (ImageView) findViewById(R.id.back_icon);
        mImg = (PImageView) findViewById(R.id.img);
        mGov_title = (TextView) findViewById(R.id.gov_title);
        mQr_code_img = (ImageView) findViewById(R.id.qr_code_img);
        mGov_name = (TextView) findViewById(R.id.gov_name);
        mGov_descr = (TextView) findViewById(R.id.gov_descr);
        mDownload_qr = (LinearLayout) findViewById(R.id.download_qr);
        mShare = (LinearLayout) findViewById(R.id.share);
        mCreate_shortcut = (LinearLayout) findViewById(R.id.create_shortcut);
        mSubNum = (TextView) findViewById(R.id.subNum);
        mSub = (TextView) findViewById(R.id.sub);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A parcel in the intent skips the network; otherwise the id extra is the only key for
        // fetching.
        govData = getIntent().getParcelableExtra("data");
        id_2 = getIntent().getStringExtra("id");
        if(govData!=null){
            setOrgInfo();
        }else {
            Api.getDefault(GovApiService.class).getLocalOfficeInfo(id_2).compose(RxSchedulers.<GovInfoResult>io_Main()).subscribe(new RxObserver<GovInfoResult>() {
                @Override
                public void onNext(GovInfoResult govInfoResult) {
                    // Only a successful result renders; a failed result or an error leaves the
                    // views unfilled and without listeners.
                    if(ResultUtil.isOK(govInfoResult)){
                        govData=govInfoResult.getData();
                        setOrgInfo();
                    }
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }
    }

    /**
     * Fills the text views, attaches the click listeners, starts logo preparation and sets up the
     * subscribe button. Because listeners are attached here and not in initView, every action runs
     * only after govData exists.
     */
    private void setOrgInfo() {
        full_name = govData.getName();
        mGov_title.setText(govData.getName());
        mGov_name.setText(govData.getName());
        mGov_descr.setText(govData.getIntroduction());
        refreshNum();
        mCreate_shortcut.setOnClickListener(this);
        mBack_icon.setOnClickListener(this);
        mDownload_qr.setOnClickListener(this);
        mShare.setOnClickListener(this);

        // Without a logo URL the bundled default image is compressed and used for the QR code and
        // the header image is hidden; with one, the image loads asynchronously and a null result
        // falls back to the same default.
        if(TextUtils.isEmpty(govData.getLogo())){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_gov);
            logobitmap = BitmapUtils.compressShortcutBitmap(mContext,bitmap,100);
            showQRCode(logobitmap);
            mImg.setVisibility(View.GONE);
        }else{
            mImg.setVisibility(View.VISIBLE);
            ImageUtils.loadBitmap(mContext, govData.getLogo(), false, new ImageUtils.BitmapCallBack() {
                @Override
                public void call(Bitmap bitmap) {
                    Bitmap temp=null;
                    if (bitmap == null) {
                        temp = BitmapFactory.decodeResource(getResources(), R.drawable.default_gov);
                    } else {
                        temp = bitmap;
                    }
                    // This one compressed bitmap is reused for the header, the QR centre and the
                    // shortcut icon.
                    logobitmap = BitmapUtils.compressShortcutBitmap(mContext,temp,100);
                    mImg.setImageBitmap(logobitmap);
                    showQRCode(logobitmap);

                }
            });
        }

        // Initial button text comes from GovSubUtils.isSub for id_2, before any click.
        boolean sub = GovSubUtils.isSub(mContext, id_2);
        refreshSub(sub);
        mSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled from onStart until either callback fires, so further taps
                // cannot start overlapping requests.
                GovSubUtils.subOrNot(mContext, id_2, new GovSubUtils.SubStartCallBack() {
                    @Override
                    public void onStart() {
                        mSub.setEnabled(false);
                    }
                }, new RouterDataCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        mSub.setEnabled(true);
                        // The callback is expected to deliver a Boolean, taken as the new
                        // subscribed state.
                        boolean f = (boolean) result;
                        // getLikes receives the result together with govData, and refreshNum then
                        // rereads govData.getLikes(), so the shown count is whatever getLikes
                        // leaves in govData.
                        GovSubUtils.getLikes(result,govData);
                        refreshSub(f);
                        refreshNum();
                    }

                    @Override
                    public void onFailed(String error) {
                        mSub.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * true shows the unsubscribe label, false the subscribe label.
     */
    private void refreshSub(boolean f) {
        if(f){
            mSub.setText("退订");
        }else {
            mSub.setText("订阅");
        }
    }

    /**
     * Forces the count view visible on each call and rebuilds its text from govData.getLikes().
     */
    private void refreshNum() {
        mSubNum.setVisibility(View.VISIBLE);
        mSubNum.setText("订阅数 "+govData.getLikes());
    }

    /**
     * Dispatches by view id; saving the QR code waits for the storage permission grant, and a
     * denial does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.back_icon){
            back();
        }
        else if(id == R.id.create_shortcut){
            createWithPermission();
        }
        else if(id == R.id.download_qr){
            FilePermissionUtils.requestStorageNeedPermissions(mContext, new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    download();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                }
            });
        }
        else if(id == R.id.share){
            shareGov();
        }
    }

    /**
     * Share content is the name, introduction, share URL and logo URL, plus a bundled image path
     * from getDefaultLogoPath.
     */
    private void shareGov() {
        ShareDialog shareDialog = new ShareDialog(this);
        ShareParams params = new ShareParams.Builder()
                .setTitle(govData.getName())
                .setText(govData.getIntroduction())
                .setUrl(govData.getShareUrl())
                .setImageUrl(govData.getLogo())
                .setImagePath(ShareUtils.getDefaultLogoPath("gov_logo2.png"))
                .build();
        shareDialog.setParams(params);
        shareDialog.show();
    }

    /**
     * An empty or null share URL makes createZxingBitmap return null, which clears the image and
     * sets qrBitmap to null; an encoding exception is printed and leaves both unchanged.
     */
    private void showQRCode(Bitmap logobitmap) {
        try {
            Bitmap qrCode = ZxingUtil.createZxingBitmap(govData.getShareUrl(), logobitmap);
            qrBitmap = qrCode;
            mQr_code_img.setImageBitmap(qrCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first tap only opens the permission settings, records hasGoSetting and returns, so no
     * shortcut is made; later taps request the install-shortcut permission and build the shortcut
     * once it is granted.
     */
    private void createWithPermission() {
        boolean hasGoSetting = PreferenceUtils.getBoolPreference("hasGoSetting",false,this);
        if(!hasGoSetting){
            ToastUtils.showShort(this,"请打开创建桌面快捷方式权限");
            CommonUtils.goPermission(this);
            PreferenceUtils.saveBoolPreference("hasGoSetting",true,this);
            return;
        }
        PermissionsUtils
                .requestPermission(
                        this,
                        100,
                        new PermissionCallback() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                createShortcut2();
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                            }
                        }, new String[]{"com.android.launcher.permission.INSTALL_SHORTCUT"});
    }

    private void createShortcut2() {
        // Both shortcut paths need these values; a tap before the logo is ready is ignored.
        if(govData==null||logobitmap==null) return;
        // The shortcut opens GovOrgDetailActivity with the organization id as its "id" extra; MAIN
        // and LAUNCHER mark it as a launcher entry.
        Intent shortcutIntent = new Intent(getApplicationContext(), GovOrgDetailActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutIntent.putExtra("id",govData.getId());

        // Android 8.0 and later use ShortcutManager pinning; older releases use the launcher
        // install broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addShortCut(mContext,shortcutIntent);
        }else {
            addLLCut(shortcutIntent);
        }
    }

    /**
     * Legacy launcher broadcast carrying name, icon bitmap and target intent, with "duplicate" set
     * to true. The toast is shown right after sending, without any confirmation from the launcher.
     */
    private void addLLCut(Intent shortcutIntent) {
        Intent addShortCutInt = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        addShortCutInt.putExtra(Intent.EXTRA_SHORTCUT_NAME, govData.getName());
        addShortCutInt.putExtra(Intent.EXTRA_SHORTCUT_ICON,logobitmap);
        addShortCutInt.putExtra("duplicate",true);
        addShortCutInt.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        sendBroadcast(addShortCutInt);
        ToastUtils.showShort(GovOrgInfoActivity.this, govData.getName() + "快捷方式已添加");

    }

    /**
     * If the launcher does not support pin requests, nothing happens and no message is shown. The
     * shortcut id is "gov" plus the organization id, so each organization maps to a single
     * shortcut id.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void addShortCut(Context context, Intent shortcutIntent){
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        if (shortcutManager.isRequestPinShortcutSupported()) {
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, "gov"+govData.getId())
                    .setIcon(Icon.createWithBitmap(logobitmap))
                    .setShortLabel(govData.getName())
                    .setIntent(shortcutIntent)
                    .build();
            // The pin-result callback is a broadcast PendingIntent wrapping the same shortcut
            // intent, with request code 0 and updated in place on repeats.
            PendingIntent shortcutCallbackIntent =PendingIntent.getBroadcast(context, 0, shortcutIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(pinShortcutInfo, shortcutCallbackIntent.getIntentSender());
        }
    }

    /**
     * Saves qrBitmap as name.png under DCIM/Camera, falling back to a Camera folder at the
     * external storage root if that attempt throws. An existing non-empty regular file is not
     * overwritten; the user is told it exists instead. After writing, a media-scanner broadcast
     * adds the file to the gallery.
     */
    private void download() {
        if(qrBitmap!=null){
            if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                ToastUtils.showShort(this,"请插入存储卡");
                return;
            }
            FileOutputStream fos = null;
            try {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) .toString() + "/Camera",full_name+".png");
                // Writes only when the path is missing, empty or not a regular file.
                if(!file.exists()||file.length()<=0||!file.isFile()){
                    fos = new FileOutputStream(file);
                    qrBitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    mContext.sendBroadcast(intent);
                    ToastUtils.showShort(GovOrgInfoActivity.this,"二维码已经生成"+file.toString());
                }else {
                    ToastUtils.showShort(GovOrgInfoActivity.this,"二维码已经存在"+file.toString());
                }
            }catch (Exception e){
                // 公共相册目录不可用时改存到外部存储根目录
                try {
                    File file = new File(Environment.getExternalStorageDirectory() + "/Camera",full_name+".png");
                    if(!file.exists()||file.length()<=0||!file.isFile()){
                        fos = new FileOutputStream(file);
                        qrBitmap.compress(Bitmap.CompressFormat.PNG,100,fos);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        mContext.sendBroadcast(intent);
                        ToastUtils.showShort(GovOrgInfoActivity.this,"二维码已经生成"+file.toString());
                        e.printStackTrace();

                    }else {
                        ToastUtils.showShort(GovOrgInfoActivity.this,"二维码已经存在"+file.toString());
                    }
                }catch (Exception e1){
                    // The failure toast appears only if storage is unmounted at this point; other
                    // failures are only printed.
                    if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                        ToastUtils.showShort(this,"生成失败,请插入存储卡");
                    }
                    e1.printStackTrace();
                }
            }finally {
                // fos is shared by both attempts, so this close covers whichever stream was
                // assigned last.
                if(fos!=null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    void aa() {
        AndPermission.with(this)
                .start();
    }

    /**
     * Builds a QR bitmap with a logo pasted over its centre.
     */
    private static class ZxingUtil {
        //二维码宽度
        public static final int QR_WIDTH = 300;
        //二维码高度
        public static final int QR_HEIGHT = 300;
        //LOGO半宽
        private static final int IMAGE_HALFWIDTH = 30;
        /**
         * Opaque black in ARGB.
         */
        private static final int BLACK = 0xFF000000;
        /**
         * -1 is 0xFFFFFFFF, opaque white in ARGB.
         */
        private static final int WHITE = -1;


        /**
         * Returns null for null or empty content. A logo is first scaled to a square of side
         * 2*IMAGE_HALFWIDTH and then copied pixel by pixel into the centre window; every other
         * pixel is black or white from the matrix.
         */
        static Bitmap createZxingBitmap(String content, Bitmap logoBitmap) throws WriterException {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // 缩放logo图片
            logoBitmap = logoBitmap!=null?zoomBitmap(logoBitmap, IMAGE_HALFWIDTH):logoBitmap;
            // 配置参数
            java.util.Hashtable<EncodeHintType, Object> hst = new java.util.Hashtable<EncodeHintType, Object>();
            // Level H is ZXing's highest error correction, which lets the code still scan with its
            // centre covered by the logo; margin 1 keeps a one-module quiet zone.
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 1);
            // 生成二维矩阵,编码时指定大小
            BitMatrix matrix = new MultiFormatWriter().encode(content,
                    BarcodeFormat.QR_CODE, QR_WIDTH,QR_HEIGHT, hst);
            // Sizes are read from the matrix instead of the constants, since the encoder may
            // return a different size than requested.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int halfW = width / 2;
            int halfH = height / 2;
            // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (logoBitmap!=null) {
                        // The window is exclusive on both sides: with a 300-pixel matrix halfW is
                        // 150, so x runs 121..179 and maps to logo column x-150+30 = 1..59 inside
                        // the 60-pixel logo; the logo's column 0 and row 0 are never drawn.
                        if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                                && y > halfH - IMAGE_HALFWIDTH
                                && y < halfH + IMAGE_HALFWIDTH) {
                            // 该位置用于存放图片信息
                            // 记录图片每个像素信息
                            pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                                    + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                        } else {
                            if (matrix.get(x, y)) {
                                pixels[y * width + x] = BLACK;
                            }else{
                                pixels[y * width + x] = WHITE;
                            }
                        }
                    }else {
                        if (matrix.get(x, y)) {
                            pixels[y * width + x] = BLACK;
                        }else{
                            pixels[y * width + x] = WHITE;
                        }
                    }

                }
            }
            Bitmap mBitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // 通过像素数组生成bitmap
            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return mBitmap;
        }
        /**
         * Scales both axes to 2*w regardless of aspect ratio, so with w=30 a 120x80 logo becomes
         * 60x60, using scale factors 0.5 and 0.75.
         */
        static Bitmap zoomBitmap(Bitmap bitmap, int w) {
            Matrix matrix = new Matrix();
            float scaleWidht = ((float) w*2 / bitmap.getWidth());
            float scaleHeight = ((float) w*2 / bitmap.getHeight());
            matrix.setScale(scaleWidht, scaleHeight);
            Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, false);
            return newBmp;
        }
    }


}
