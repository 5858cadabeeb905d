/*
 * Draws heart animations and sorts taps into single and double clicks on top of a RelativeLayout.
 * Each touch first passes through dispatchTouchEvent, which times successive finger lifts and adds
 * a short-lived animated heart at the touch point when two lifts fall within 300 ms. The view is
 * also its own touch listener: onTouch counts lifts that stayed within the touch slop and reports
 * them to the registered callback 400 ms later. The shared flag links the two paths, so a lift
 * that drew a heart is not also reported as a single click.
 */
package com.ixvatro.video.tiktok;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvatro.video.R;

import java.util.Random;

/**
 * 监听单机双击事件
 */
public class LikeAnimator extends RelativeLayout implements View.OnTouchListener{
    /**
     * Rotation angles in degrees for a new heart.
     */
    float[] num = {-30, -20, 0, 20, 30};
    private Context mContext;
    private long lastClickTime = 0;
    /**
     * Delay in ms before the counted taps are read and reported, so lifts within that window are
     * grouped.
     */
    private static int timeout = 400;
    /**
     * Largest gap in ms between two finger lifts for the second one to draw a heart.
     */
    private long INTERVAL = 300L;
    private int topMargin;
    private int leftMargin;
    private int width;
    private int height;
    private int translationY;
    /**
     * Set when a quick second lift draws a heart, then read and cleared by the delayed click
     * report.
     */
    private boolean flag;
    private MyClickCallBack onClickListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private float down_x;
    private float down_y;
    /**
     * Lifts counted since the last report; reset by the report or by a lift that moved too far.
     */
    private int clickCount = 0;
    private int touchSlop;

    public LikeAnimator(Context context) {
        super(context);
        initView(context);
    }

    public LikeAnimator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LikeAnimator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Reads the heart size, the offsets subtracted from the touch point and the rise distance from
     * dimension resources, then registers as its own touch listener.
     */
    private void initView(Context context) {
        mContext = context;
        width = (int) context.getResources().getDimension(R.dimen.likeanimator_width);
        height = (int) context.getResources().getDimension(R.dimen.LikeAnimator_height);
        leftMargin = (int) context.getResources().getDimension(R.dimen.LikeAnimator_leftMargin);
        topMargin = (int) context.getResources().getDimension(R.dimen.LikeAnimator_topMargin);
        translationY = (int) context.getResources().getDimension(R.dimen.LikeAnimator_translationY);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnTouchListener(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only lifts are timed, and lastClickTime moves on every lift, so three quick taps draw
        // two hearts, each measured against the lift just before it.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            long currTime = System.currentTimeMillis();
            long interval = currTime - lastClickTime;
            lastClickTime = currTime;
            if (interval < INTERVAL) {
                flag = true;
                ImageView imageView = new ImageView(mContext);
                LayoutParams params = new LayoutParams(
                    width, height);
                params.leftMargin = (int) ev.getX() - leftMargin;
                params.topMargin = (int) ev.getY() - topMargin;
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.room_heart));
                imageView.setLayoutParams(params);
                addView(imageView);
                // Every animator starts together, and their start delays set the order: scale 2.0
                // to 0.9 with fade-in over 0–100 ms, settle to 1.0 over 150–200 ms, then from 400
                // ms a rise by translationY until 1200 ms, a fade-out until 700 ms and growth to
                // 3x until 1100 ms; the rotation has duration 0, so the tilt applies at once.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(scale(imageView, "scaleX", 2.0f, 0.9f, 100, 0))
                    .with(scale(imageView, "scaleY", 2.0f, 0.9f, 100, 0))
                    .with(rotation(imageView, 0, 0,
                        num[new Random().nextInt(4)]))
                    .with(alpha(imageView, 0.0f, 1.0f, 100, 0))
                    .with(scale(imageView, "scaleX", 0.9f, 1.0f, 50, 150))
                    .with(scale(imageView, "scaleY", 0.9f, 1.0f, 50, 150))
                    .with(translationY(imageView, 0, -translationY, 800, 400))
                    .with(alpha(imageView, 1.0f, 0.0f, 300, 400))
                    .with(scale(imageView, "scaleX", 1.0f, 3.0f, 700, 400))
                    .with(scale(imageView, "scaleY", 1.0f, 3.0f, 700, 400));
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        removeViewInLayout(imageView);
                    }
                });
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static ObjectAnimator scale(View view, String form, float start, float end, long time, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, form, start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(time);
        return anim;
    }

    public static ObjectAnimator translationX(View view, float start, float end, long time, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(time);
        return anim;
    }

    public static ObjectAnimator translationY(View view, float start, float end, long time, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(time);
        return anim;
    }

    public static ObjectAnimator alpha(View view, float start, float end, long time, long delay) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", start, end);
        anim.setInterpolator(new LinearInterpolator());
        anim.setStartDelay(delay);
        anim.setDuration(time);
        return anim;
    }

    /**
     * Values come last as varargs; the identity interpolator behaves like LinearInterpolator, and
     * with one value the view turns from its current rotation.
     */
    public static ObjectAnimator rotation(View view, long time, long delay, float... values) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotation", values);
        anim.setDuration(time);
        anim.setStartDelay(delay);
        anim.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });
        return anim;
    }

    /**
     * 监听单击双击接口回调
     */
    public interface MyClickCallBack {
        void oneClick();
        void doubleClick();
    }

    /**
     * 单击双击事件接口
     */
    public void setOnClickBackListener(MyClickCallBack callBack) {
        this.onClickListener = callBack;
    }

    /**
     * 获取回调接口
     */
    public MyClickCallBack getOnClickListener() {
        return onClickListener;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // With no callback, taps are not counted at all, though dispatchTouchEvent still draws
        // hearts.
        if (onClickListener != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                float move_x = motionEvent.getX() - down_x;
                float move_y = motionEvent.getY() - down_y;
                //判断移动是否超过touchSlop，有的设备过于灵敏
                if (Math.abs(move_x) < touchSlop && Math.abs(move_y) < touchSlop) {
                    // Each accepted lift posts its own report; the first to fire decides and
                    // cancels the rest. Example: lifts at 0 ms and 250 ms raise the count to 2,
                    // the report posted at 0 fires at 400 ms, calls doubleClick and cancels the
                    // one due at 650 ms.
                    clickCount ++;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (clickCount == 1) {
                                // A lone counted lift is not reported if it drew a heart because
                                // an uncounted lift, one that moved past the slop, came less than
                                // 300 ms before it.
                                if (!flag) {
                                    onClickListener.oneClick();
                                }
                            } else if (clickCount >= 2) {
                                onClickListener.doubleClick();
                            }
                            flag = false;
                            // Clears every pending runnable on this handler, which only this
                            // method posts to.
                            handler.removeCallbacksAndMessages(null);
                            clickCount = 0;
                        }
                    }, timeout);
                } else {
                    // A lift that moved too far drops the taps counted so far; a report already
                    // pending then finds 0 and reports nothing.
                    clickCount = 0;
                }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                down_x = motionEvent.getX();
                down_y = motionEvent.getY();
            }
        }
        return false;
    }

}
