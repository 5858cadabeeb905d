package com.ixvatro.commonview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Moving sound waves whose height follows the voice volume (setWaveHeight) while speech is heard.
 */
public class SiriView extends View {

    private static final int WAVES = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPhase;
    /**
     * 0..1: the wave height as a share of half the view's height.
     */
    private float mAmplitude = 0.05f;
    private boolean mRunning = true;

    public SiriView(Context context) {
        this(context, null);
    }

    public SiriView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiriView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#CF1A06"));
    }

    /**
     * The volume (0..30 as the recognizers report it, larger values are capped); restarts the
     * waves after stop().
     */
    public void setWaveHeight(int volume) {
        mAmplitude = Math.max(0.05f, Math.min(1f, volume / 30f));
        if (!mRunning) {
            mRunning = true;
        }
        invalidate();
    }

    /**
     * Flattens the waves and stops the animation.
     */
    public void stop() {
        mRunning = false;
        mAmplitude = 0.05f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        for (int i = 0; i < WAVES; i++) {
            float amp = mid * mAmplitude * (1f - i * 0.3f);
            mPaint.setAlpha(255 - i * 70);
            mPath.reset();
            for (int x = 0; x <= w; x += 4) {
                float t = (float) x / Math.max(1, w);
                // Tapered at both ends so the wave starts and ends on the middle line.
                float taper = (float) Math.sin(Math.PI * t);
                float y = mid + (float) (amp * taper * Math.sin(2 * Math.PI * 1.5 * t + mPhase + i));
                if (x == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            canvas.drawPath(mPath, mPaint);
        }
        if (mRunning) {
            mPhase += 0.2f;
            postInvalidateDelayed(32);
        }
    }
}
