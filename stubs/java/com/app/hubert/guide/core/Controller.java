// Stand-in for NewbieGuide 2.x (com.app.hubert.guide.core.Controller): puts the guide layer over the
// activity (a shade with the page's highlights left clear, the page's layout on top). A tap on a highlight
// that has a click listener calls it; any other tap goes to the next page, or removes the guide after the
// last one. remove() takes the layer away and tells the listener.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private GuideLayout layout;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        if (builder.activity == null || builder.pages.isEmpty()) {
            return;
        }
        SharedPreferences prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) {
            return;
        }
        prefs.edit().putBoolean(builder.label, true).apply();
        ViewGroup decor = (ViewGroup) builder.activity.getWindow().getDecorView();
        layout = new GuideLayout(builder.activity);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        layout.setPage(builder.pages.get(0));
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    public void remove() {
        if (layout == null) {
            return;
        }
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }

    private void next() {
        index++;
        if (layout != null && index < builder.pages.size()) {
            layout.setPage(builder.pages.get(index));
        } else {
            remove();
        }
    }

    private class GuideLayout extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private GuidePage page;

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setPage(GuidePage page) {
            this.page = page;
            removeAllViews();
            if (page.getLayoutRes() != 0) {
                LayoutInflater.from(getContext()).inflate(page.getLayoutRes(), this, true);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb0000000);
            if (page == null) {
                return;
            }
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            for (HighLight h : page.getHighLights()) {
                RectF r = new RectF(h.getRectF());
                r.offset(-origin[0], -origin[1]);
                switch (h.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, r.height() / 4, r.height() / 4, clear);
                        break;
                    default:
                        canvas.drawRect(r, clear);
                        break;
                }
                if (h.getOptions() != null && h.getOptions().onHighlightDrewListener != null) {
                    h.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, r);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && page != null) {
                for (HighLight h : page.getHighLights()) {
                    if (h.getRectF().contains(event.getRawX(), event.getRawY()) && h.getOptions() != null
                            && h.getOptions().onClickListener != null) {
                        h.getOptions().onClickListener.onClick(this);
                        return true;
                    }
                }
                next();
            }
            return true;
        }
    }
}
