/*
 * Static helpers for paper pages, sharing no instance state. They fetch page lists and history
 * through a network-cached Observable and compute image sizes that fit the screen for a given
 * aspect scale. They pre-download a whole issue's images, track each issue's download status and
 * broadcast a local intent when a download ends. They also regroup page items into flat, headed
 * lists for display. The download status is shared by two stores. An in-memory list of keys marks
 * issues in flight, and a boolean preference per key marks finished ones. download() updates both
 * stores and then notifies listeners registered through register().
 */
package com.ixvatro.paper.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ixvatro.arms.rxcache.RxCacheUtil;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.PreferenceUtils;
import com.ixvatro.commonsdk.http.Api;
import com.ixvatro.commonsdk.http.RxObserver;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.imgaEngine.config.CommonImageConfigImpl;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.StatusBarUtil;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperData;
import com.ixvatro.paper.bean.PaperHistoryResult;
import com.ixvatro.paper.bean.PaperItemData;
import com.ixvatro.paper.bean.PaperPackageItemData;
import com.ixvatro.paper.bean.PaperResult;
import com.ixvatro.paper.common.PaperApiservice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PaperManager {

    /**
     * Each outcome of download() broadcasts this action, whether it succeeded, returned no data or
     * failed, so receivers must re-query getPaperStatus rather than assume success.
     */
    public static final String DOWNLOAD_RECEVIER_ACTION = "paper_downloaded";
    public static final int PAPER_DOWNLOADED = 0;
    public static final int PAPER_DOWNLOADING = 1;
    public static final int PAPER_UNDOWNLOAD = 2;

    /**
     * Static and shared by every caller; holds keys of in-flight downloads and may contain the
     * same key more than once if download() is called repeatedly.
     */
    private static ArrayList<String> downloading = new ArrayList<>();

    /**
     * 获取报纸的状态
     */
    public static int getPaperStatus(Context context, String date, String paperName) {
        // Checked before the stored flag, so an issue being re-downloaded reports DOWNLOADING even
        // if it was saved as downloaded earlier.
        if (downloading.contains(getKey(date, paperName))) {
            return PAPER_DOWNLOADING;
        }

        if (PreferenceUtils.getBoolPreference(getKey(date, paperName), context)) {
            return PAPER_DOWNLOADED;
        }

        return PAPER_UNDOWNLOAD;
    }

    /**
     * Keys combine date and paper code, e.g. date "20200101" and "rmrb" give "20200101_rmrb"; the
     * same key serves the in-memory list and the preference.
     */
    private static String getKey(String date, String paperName) {
        return date + "_" + paperName;
    }


    /**
     * 下载整报
     */
    public static void download(Activity activity, String date, String paperName) {
        //1.计算报纸图片宽高
        float scale = getScaleByPaperName(paperName);
        // m[0] is the target width and m[1] the height, both in pixels.
        final int[] m = getPaperMetrics(activity, scale);
        //开始下载
        downloading.add(getKey(date, paperName));
        // The key is added before the request starts, so status reads DOWNLOADING at once; the
        // size string looks like "1020x1489".
        PaperManager.getPaperList(date, m[0] + "x" + m[1], paperName).
                observeOn(Schedulers.io())
                .subscribe(new RxObserver<PaperResult>() {

                    @Override
                    public void onNext(PaperResult paperResult) {
                        // A null result or null data removes the key and sends the broadcast
                        // without saving the flag, so the status goes back to not downloaded.
                        if (paperResult != null && paperResult.getData() != null) {
                            //2.下载整报
                            for (PaperData paperData : paperResult.getData()) {
                                //2.1下载大图
                                if (!TextUtils.isEmpty(paperData.getPagePic())) {
                                    // Page images are requested at the computed screen size, and
                                    // wifi is not required.
                                    CommonImageConfigImpl commonImageConfig = CommonImageConfigImpl
                                            .builder()
                                            .url(paperData.getPagePic())
                                            .resize(m[0], m[1])
                                            .isOnlyWifi(false)
                                            .build();
                                    ImageUtils.loadBitmap(activity,commonImageConfig,null);
                                }

                                //2.2下载列表小图
                                if (paperData.getItems() != null && paperData.getItems().size() > 0) {
                                    for (PaperItemData paperItemData : paperData.getItems()) {
                                        if (paperItemData.getImage() != null
                                                && paperItemData.getImage().size() > 0) {
                                            // Only the first image of each item is requested for
                                            // the list thumbnails.
                                            ImageUtils.loadBitmap(activity,paperItemData.getImage().get(0),false,null);
                                        }
                                    }
                                }
                            }

                            // ArrayList.remove drops only the first matching key, so after two
                            // overlapping downloads the issue still reads DOWNLOADING until both
                            // finish.
                            downloading.remove(getKey(date, paperName));
                            // Saved once every image load for the issue has been requested.
                            PreferenceUtils.saveBoolPreference(getKey(date, paperName), true, activity);
                            LocalBroadcastManager.getInstance(activity).
                                    sendBroadcast(new Intent(DOWNLOAD_RECEVIER_ACTION));
                        } else {
                            downloading.remove(getKey(date, paperName));
                            LocalBroadcastManager.getInstance(activity).
                                    sendBroadcast(new Intent(DOWNLOAD_RECEVIER_ACTION));
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On failure no flag is written, so the issue reverts to UNDOWNLOAD unless
                        // an earlier run had saved it.
                        downloading.remove(getKey(date, paperName));
                        LocalBroadcastManager.getInstance(activity).
                                sendBroadcast(new Intent(DOWNLOAD_RECEVIER_ACTION));
                    }
                });

    }


    /**
     * The receiver hears only this class's local broadcasts, not system-wide ones.
     */
    public static void register(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter(DOWNLOAD_RECEVIER_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * A null receiver is ignored, so callers may unregister without having registered.
     */
    public static void unregister(Context context, BroadcastReceiver receiver) {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }


    /**
     * Maps a paper code to its display name; unknown or null codes get the generic paper label.
     */
    public static final String getPaperName(String paperName) {
        if ("rmrb".equals(paperName)) {
            return "人民日报";
        } else if ("hljrb".equals(paperName)) {
            return "黑龙江日报";
        } else if ("shb".equals(paperName)) {
            return "生活报";
        } else if ("lnrb".equals(paperName)) {
            return "老年日报";
        } else if ("hrbxqb".equals(paperName)) {
            return "哈尔滨新区报";
        } else if ("cwb".equals(paperName)) {
            return "朝文报";
        } else {
            return "报纸";
        }
    }

    /**
     * 获取缩放比例
     */
    public static float getScaleByPaperName(String paperName) {
        // Returns height divided by width for the paper's page image, consumed by getPaperMetrics;
        // unknown codes use the default ratio.
        if ("lnrb".equals(paperName)) {
            return 1.497f;
        } else if ("shb".equals(paperName)) {
            return 1.546f;
        } else if ("rmrb".equals(paperName)) {
            return 1.44f;
        } else if ("hrbxqb".equals(paperName)) {
            return 1.436f;
        } else if ("cwb".equals(paperName)) {
            return 1.457f;
        } else {//默认是按照黑日报的比例来设置
            return 1.46f;
        }
    }

    public static Observable<PaperResult> getPaperList(String date, String size, String paperName) {
        //处理特殊情况
        if (TextUtils.isEmpty(paperName)) {
            // The default code also goes into the cache key below, so an empty name and "hljrb"
            // share a cache entry.
            paperName = "hljrb";
        }
        Observable<PaperResult> result = Api.getDefault(PaperApiservice.class).getPaperList(date, size, paperName);
        // The cache key joins prefix, date and code, e.g. "paper20200101hljrb", so each date has
        // its own cached list.
        return RxCacheUtil.cache(result, RxCacheUtil.NET_CACHE, "paper" + date + paperName)
                .buildCache(PaperResult.class);
    }

    public static Observable<PaperHistoryResult> getPaperHistoryList(String paperName) {
        Observable<PaperHistoryResult> result = Api.getDefault(PaperApiservice.class).getPaperHistoryList(paperName);
        // Keyed by paper code only, so all history for one paper shares a single cache entry.
        return RxCacheUtil.cache(result, RxCacheUtil.NET_CACHE, "paper" + paperName)
                .buildCache(PaperHistoryResult.class);
    }

    /**
     * 获取报纸的宽高值（去除了边距以及状态栏、顶部和底部栏之后的宽高）
     */
    public static int[] getPaperMetrics(Activity context, float scale) {

        //1.获取屏幕宽度
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;     // 屏幕宽度（像素）
        int screenHeight = metric.heightPixels;   // 屏幕高度（像素）

        // Both dimensions are doubled to cover the left and right sides.
        int margin = (int) (context.getResources().getDimension(R.dimen.paper_pdf_margin) * 2);
        int padding = (int) (context.getResources().getDimension(R.dimen.paper_pdf_padding) * 2);

        int imageWidth = screenWidth - margin - padding;
        int imageWidthPadding = screenWidth - margin;
        // Example: screen width 1080, margin 40 and padding 20 give width 1020; scale 1.46 gives
        // height (int) 1489.2 = 1489.
        int imageHeight = (int) (imageWidth * scale);
        int imageHeightWithPadding = (int) (imageWidthPadding * scale);

        // 高度超出可用区域时，按可用高度重新计算宽高
        int statubar = StatusBarUtil.getStatusBarHeight(context);
        int TopHeight = DeviceParameter.dip2px(context, 110);
        int nextHeight = DeviceParameter.dip2px(context, 50);
        // Space left is the screen height minus the status bar and the 110dp and 50dp bars; the
        // padded image height is tested against it.
        if (imageHeightWithPadding > screenHeight - statubar - TopHeight - nextHeight) {
            // The height is set to the space left minus padding, and the width is derived from it,
            // keeping the ratio. With 1900 px of space, 20 padding and scale 1.46, the height is
            // 1880 and the width (int) 1287.6 = 1287.
            imageHeight = screenHeight - TopHeight - nextHeight - statubar - padding;
            imageWidth = (int) (imageHeight / scale);
        }
        return new int[]{imageWidth, imageHeight};
    }


    /**
     * 功能：
     * 把行号相同的相邻新闻合成一组;
     * 设置view 类型
     */

    public static ArrayList<PaperPackageItemData> convert(ArrayList<PaperData> paperDatas) {

        // First pass: mutates each PaperData in place, storing its grouped items via
        // setPackageItems.
        for (PaperData paper : paperDatas) {
            if (paper != null && CheckUtils.isNoEmptyList(paper.getItems())) {
                ArrayList<PaperPackageItemData> pItems = new ArrayList<>();
                for (int i = 0; i < paper.getItems().size(); i++) {
                    PaperPackageItemData item = new PaperPackageItemData();
                    ArrayList<PaperItemData> items = new ArrayList<>();
                    items.add(paper.getItems().get(i));
                    item.setView_type("item_1");
                    // Pairs an item with the next one only when their row numbers are equal; rows
                    // [1,1,2,3,3,3] give item_2, item_1, item_2, item_1.
                    if (i < paper.getItems().size() - 1)//判断下一个是不是同一组
                        if (paper.getItems().get(i).getRowNum().equals(paper.getItems().get(i + 1).getRowNum())) {
                            items.add(paper.getItems().get(i + 1));
                            // Skips the partner just consumed, so no item lands in two groups and
                            // groups never exceed two.
                            i++;
                            item.setView_type("item_2");
                        }
                    item.setList(items);
                    pItems.add(item);
                }
                paper.setPackageItems(pItems);
            }
        }

        //组装成带分组头的Big item
        ArrayList<PaperPackageItemData> resultData = new ArrayList<>();
        // Second pass: emits a title_2 header for every page, even one without items, followed by
        // that page's groups.
        int size = paperDatas.size();
        for (int i = 0; i < size; i++) {
            PaperPackageItemData titleItem = new PaperPackageItemData();
            titleItem.setPage_name(paperDatas.get(i).getPageName());
            titleItem.setPage_num(paperDatas.get(i).getPageNum());
            titleItem.setPeriod_num(paperDatas.get(i).getPeriodNum());
            titleItem.setView_type("title_2");
            resultData.add(titleItem);
            if (CheckUtils.isNoEmptyList(paperDatas.get(i).getPackageItems())) {
                ArrayList<PaperPackageItemData> packageItems = paperDatas.get(i).getPackageItems();
                for (int j = 0; j < packageItems.size(); j++) {
                    // Each group is stamped with its page's name, number and period so a row alone
                    // can identify its page.
                    packageItems.get(j).setPage_name(paperDatas.get(i).getPageName());
                    packageItems.get(j).setPage_num(paperDatas.get(i).getPageNum());
                    packageItems.get(j).setPeriod_num(paperDatas.get(i).getPeriodNum());
                }
                resultData.addAll(paperDatas.get(i).getPackageItems());
            }
        }

        return resultData;
    }

}
