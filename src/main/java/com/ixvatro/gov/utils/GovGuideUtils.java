/*
 * Shows timed onboarding overlays with the NewbieGuide library, either on a fragment with one
 * circular highlight or full-screen on an activity. The map-based entry unpacks router parameters
 * and turns a RouterDataCallBack into an OnGuideListener before calling the fragment overload. The
 * fragment guide is kept in the static guideController. A tap on the highlight, the two-second
 * timer and a new call each remove it and clear the field, so only one fragment guide is tracked
 * at a time.
 */
package com.ixvatro.gov.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.gov.R;
import com.ixvatro.router.callback.RouterDataCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class GovGuideUtils {

    //fragment初次进入引导
    private static String FG_GOV_GUIDE_SUB = "fg_gov_guide_sub";
    private static String ACT_GOV_GUIDE_SUB = "act_gov_guide_sub";
    /**
     * Controller of the fragment guide now on screen, or null; shared across calls and cleared by
     * every removal path.
     */
    public static Controller guideController;

    public interface OnGuideListener {
        void onGuideDismiss(boolean isSuccess);
    }

    /**
     * Expects "fragment" and "callBack" keys. Without a callBack, nobody is told when the guide
     * goes away. Any exception thrown while showing the guide is swallowed.
     */
    public static void showFragmentGuide(HashMap<String, Object> params) {
        final Fragment fragment = (Fragment) params.get("fragment");
        final RouterDataCallBack callBack = (RouterDataCallBack) params.get("callBack");
        OnGuideListener onGuideListener = null;
        if (callBack != null) {
            onGuideListener = new OnGuideListener() {
                @Override
                public void onGuideDismiss(boolean isSuccess) {
                    // The router callback only ever receives true, because onGuideDismiss is only
                    // called from onRemoved, with true.
                    callBack.onSuccess(isSuccess);
                }
            };
        }
        try{
            showFragmentGuide(fragment, onGuideListener);
        } catch (Exception e){
            // failures while showing the guide are ignored
        }

    }

    public static void showFragmentGuide(Fragment fragment, final OnGuideListener onGuideListener) {
        // A null fragment, such as a missing map entry, returns with nothing shown and no
        // callback.
        if( fragment == null){
            return;
        }
        final Context context = fragment.getContext();
        float width = DeviceParameter.getScreenRealWitdh(context);
        final float height = DeviceParameter.getScreenRealHeight(context);
        // The highlight box spans 5/16 to 7/16 of the screen width and the bottom 50dp; a
        // 1080-pixel width gives sub 67.5, left 337.5 and right 472.5.
        float sub = width / 16;
        final float left = sub * 5;
        final float top = height - DeviceParameter.dip2px(context, 50);
        final float right = sub * 7;
        final float bottom = height;
        HighlightOptions highlightOptions = new HighlightOptions.Builder()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (guideController != null) {
                            guideController.remove();
                            guideController = null;
                        }
                    }
                })
                .setOnHighlightDrewListener(new OnHighlightDrewListener() {
                    @Override
                    public void onHighlightDrew(Canvas canvas, RectF rectF) {
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setColor(context.getResources().getColor(R.color.theme_color));
                        paint.setStyle(Paint.Style.STROKE);//不填充
                        paint.setStrokeWidth(1);  //线的宽度
                        // Outlines the highlight with a circle whose radius is half the box width,
                        // which is 67.5 pixels in the 1080 example, so the ring follows the width
                        // rather than the 50dp height.
                        canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width()/2, paint);
                    }
                })
                .build();
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLightWithOptions(new RectF(left, top, right, bottom), HighLight.Shape.CIRCLE, highlightOptions)
                .setLayoutRes(R.layout.view_sub_guide_show);
        // Removes any earlier fragment guide first, so the static field never loses track of a
        // guide still on screen.
        if (guideController != null) {
            guideController.remove();
            guideController = null;
        }
        guideController = NewbieGuide.with(fragment)
                .setLabel(FG_GOV_GUIDE_SUB)
                .alwaysShow(true)
                .addGuidePage(guidePage)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        // The listener is told only if guideController is still set when the
                        // library reports removal; clearing it here makes the click and timer
                        // paths skip their remove().
                        if (guideController != null) {
                            if( onGuideListener != null){
                                onGuideListener.onGuideDismiss(true);
                            }
                            guideController = null;
                        }
                    }
                }).show();

        // Dismisses the guide two seconds after showing it; the delay runs on an io scheduler and
        // the removal is delivered on the main thread, where views may be touched.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (guideController != null) {
                            guideController.remove();
                            guideController = null;
                        }
                    }
                });
    }

    /**
     * Shows a full-screen layout with no highlight or listener and removes it after two seconds
     * through its own local controller, leaving guideController untouched.
     */
    public static void showActivityGuide(Activity activity) {
        GuidePage guidePage = GuidePage.newInstance().setLayoutRes(R.layout.view_sub_guide);
        final Controller controller = NewbieGuide.with(activity)
                .setLabel(ACT_GOV_GUIDE_SUB)
                .alwaysShow(true)
                .addGuidePage(guidePage)
                .show();
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        controller.remove();
                    }
                });
    }

}
