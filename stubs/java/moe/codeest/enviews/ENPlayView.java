// Stand-in for ENViews (moe.codeest.enviews.ENPlayView): a play/pause button that draws a triangle when
// paused and two bars when playing, turning from one to the other over the set duration.
package moe.codeest.enviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int duration = 1200;
    /** 0: play triangle shown (paused), 1: pause bars shown (playing) */
    private float fraction;
    private boolean playing;
    private ValueAnimator animator;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void play() {
        if (!playing) {
            playing = true;
            animateTo(1f);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            animateTo(0f);
        }
    }

    private void animateTo(float end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(fraction, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) * 0.5f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float half = size / 2f;
        // the triangle's right tip widens into two bars as fraction goes to 1
        float barWidth = size / 3f;
        path.reset();
        float leftTopX = cx - half;
        float rightX = cx + half;
        float tipHalf = half * fraction;
        path.moveTo(leftTopX, cy - half);
        path.lineTo(leftTopX + barWidth + (rightX - leftTopX - barWidth) * (1 - fraction), cy - tipHalf);
        path.lineTo(leftTopX + barWidth + (rightX - leftTopX - barWidth) * (1 - fraction), cy + tipHalf);
        path.lineTo(leftTopX, cy + half);
        path.close();
        canvas.drawPath(path, paint);
        if (fraction > 0) {
            paint.setAlpha((int) (255 * fraction));
            canvas.drawRect(rightX - barWidth, cy - half, rightX, cy + half, paint);
            paint.setAlpha(255);
        }
    }
}
