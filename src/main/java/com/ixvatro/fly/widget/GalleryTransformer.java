/*
 * Reports scale and horizontal shift values for the pages of a ViewPager as they scroll. It does
 * not change the views itself: each page must carry, as its tag, an OnTransformerListener that
 * applies the values.
 */
package com.ixvatro.fly.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonsdk.utils.MainHandler;

public class GalleryTransformer implements ViewPager.PageTransformer {
    public static final float MAX_SCALE = 1.f;
    public static final float MIN_SCALE = 0.75f;


    /**
     * While false, transformPage does nothing. setTransformPage sets it, and a delayed task turns
     * it back on after 1500 ms whatever value was passed.
     */
    public boolean isTransformPage = true;

    public void setTransformPage(boolean transformPage) {
        isTransformPage = transformPage;
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                isTransformPage = true;
            }
        }, 1500);
    }

    public interface OnTransformerListener {
        void onTransformer(float position, float scaleFactor, float translationXValue, View view);
    }

    @Override
    public void transformPage(View page, float position) {
        if (!isTransformPage) {
            return;
        }
        MLog.i("onPageSelected transformPage=position=" + position);
        // Casts the page tag without a check, so every page needs a listener tag.
        OnTransformerListener listener = (OnTransformerListener) page.getTag();
        // Pages more than one width away keep MIN_SCALE with no shift.
        if (position < -1) {
            listener.onTransformer(position, MIN_SCALE, 0, page);
        } else if (position <= 1) {
            //三个参数调节缩小的间距，MAX_SCALE - MIN_SCALE就是最终间的间距
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            //这个参数属于水平方向上的一些调整
            float translationXValue = 0;
            if (position > 0) {
                translationXValue = -scaleFactor * 2;
            } else if (position < 0) {
                translationXValue = scaleFactor * 2;
            }
            listener.onTransformer(position, scaleFactor, translationXValue, page);
            MLog.i("onPageSelected scaleFactor=" + scaleFactor);

        } else {
            listener.onTransformer(position, MIN_SCALE, 0, page);
        }

    }

}
