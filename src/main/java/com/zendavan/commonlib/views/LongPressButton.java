/*
 * Draws a round button with centered text and a progress ring that fills clockwise while it is
 * held down. onTouchEvent drives two animators. On press, they grow the circle to the pressed
 * radius and sweep progress from 0 to 360 degrees over duration. On release, the circle shrinks
 * back, and the button either reports completion, if the hold lasted at least duration, or runs
 * the ring back to zero and reports a cancel. onLayout derives the radii from the view size, the
 * animators write currentRadius and progress, and onDraw reads both on every frame.
 */
package com.zendavan.commonlib.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zendavan.commonlib.R;

/**
 * 长按按钮，使用方法如下
 * <pre>{@code
 * <com.zendavan.commonlib.views.LongPressButton
 *          android:id="@+id/lpb"
 *          android:layout_width="100dp"
 *          android:layout_height="100dp"
 *          app:lpb_progressColor="#03A9F4"
 *          app:lpb_text="开始"
 *          app:lpb_duration="10000" />
 *      }</pre>
 */
public class LongPressButton extends View {
    private float outerRadius; //半径
    private float normalRadius; //初始半径
    private float pressedRadius; //按下后的半径
    private float currentRadius; //当前半径
    private float magnifyWidth; //按钮按下后放大的宽度
    private float progressWidth = 10; //进度条宽度
    private float progress = 0; //进度值，范围 0-360
    private float textSize = 20; //文字大小
    private String text = "Text"; //文字
    private int textColor = 0xffffffff; //文字颜色
    private int backgroundColor = 0xff000000; //背景色
    private int progressColor = 0xff00ff00; //进度条颜色
    private long duration = 2000; //长按时长，默认2000毫秒，即2秒钟
    private ValueAnimator radiusAnimator; //半径动画
    private ValueAnimator progressAnimator; //进度动画
    private long pressStartTime = 0; //按下时间，如果在动画未执行完成就放开，需要让动画倒着执行一遍
    private long pressEndTime = 0; // 放开时间
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;

    private LongPressListener longPressListener;

    /**
     * 长按监听
     */
    public interface LongPressListener {
        /**
         * 长按开始，用于参考
         */
        void onStart();

        /**
         * 长按时长已满，可以放开了
         */
        void onComplete();

        /**
         * 取消
         */
        void onCancel();
    }

    public LongPressButton(Context context) {
        this(context, null);
    }

    public LongPressButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LongPressButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LongPressButton);
        backgroundColor = a.getColor(R.styleable.LongPressButton_lpb_background, backgroundColor);
        // The fallback of 20 is used as pixels, not dp, because getDimension returns its default
        // unconverted.
        magnifyWidth = a.getDimension(R.styleable.LongPressButton_lpb_magnifyWidth, 20);
        progressWidth = a.getDimension(R.styleable.LongPressButton_lpb_progressWidth, progressWidth);
        progressColor = a.getColor(R.styleable.LongPressButton_lpb_progressColor, progressColor);
        // getString yields null when lpb_text is not set; the fallback below keeps text non-null
        // for onDraw.
        text = a.getString(R.styleable.LongPressButton_lpb_text);
        if (text == null) {
            text = "Text";
        }
        textSize = a.getDimension(R.styleable.LongPressButton_lpb_textSize, textSize);
        textColor = a.getColor(R.styleable.LongPressButton_lpb_textColor, textColor);
        duration = a.getInt(R.styleable.LongPressButton_lpb_duration, 2000);
        a.recycle();
        //画笔
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);
        // STROKE style makes drawArc paint only a ring progressWidth wide, centered on the oval's
        // edge.
        progressPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setFakeBoldText(true);
    }

    /**
     * 执行半径动画
     *
     * @param fromRadius 半径1
     * @param toRadius   半径2
     */
    private void animateRadius(float fromRadius, float toRadius) {
        // Cancelling a running animator first keeps two animators from writing currentRadius at
        // once, for example on a release during the press growth.
        if (radiusAnimator != null && radiusAnimator.isStarted()) {
            radiusAnimator.cancel();
        }
        radiusAnimator = ValueAnimator.ofFloat(fromRadius, toRadius);
        radiusAnimator.setDuration(150);
        radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated float and invalidates, so onDraw repaints with
                // the new value.
                currentRadius = Float.parseFloat(animation.getAnimatedValue().toString());
                invalidate();
            }
        });
        radiusAnimator.start();
    }

    /**
     * 执行进度条动画
     *
     * @param from 进度1
     * @param to   进度2
     */
    private void animateProgress(float from, float to, long duration) {
        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(from, to);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = Float.parseFloat(animation.getAnimatedValue().toString());
                invalidate();
            }
        });
        progressAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        canvas.drawCircle(outerRadius, outerRadius, currentRadius, backgroundPaint);
        //画文字
        float textWidth = textPaint.measureText(text);
        float x = outerRadius - textWidth / 2;
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so this moves the baseline to center the glyphs
        // vertically; ascent -15 and descent 5 give dy 5, a baseline at outerRadius + 5.
        float dy = -(fontMetrics.ascent + fontMetrics.descent) / 2;
        float y = outerRadius + dy;
        canvas.drawText(text, x, y, textPaint);
        //画弧
        RectF oval = new RectF(outerRadius - currentRadius - progressWidth / 2,
                outerRadius - currentRadius - progressWidth / 2,
                outerRadius + currentRadius + progressWidth / 2,
                outerRadius + currentRadius + progressWidth / 2);
        // The sweep starts at 0 degrees (three o'clock) and turns clockwise by progress degrees;
        // at 360 the ring is closed.
        canvas.drawArc(oval, 0, progress, false, progressPaint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A 100x100 px view with progressWidth 10 and magnifyWidth 20 gives outerRadius 50,
        // normalRadius 20 and pressedRadius 40, so a pressed circle plus its ring just fills the
        // view.
        outerRadius = Math.min(getWidth(), getHeight()) / 2f;
        normalRadius = outerRadius - progressWidth - magnifyWidth;
        // Each layout pass puts currentRadius back to normalRadius.
        currentRadius = normalRadius;
        pressedRadius = normalRadius + magnifyWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressStartTime = System.currentTimeMillis();
            if (longPressListener != null) {
                longPressListener.onStart();
            }
            animateRadius(currentRadius, pressedRadius);
            // Progress always restarts from 0 on a press, even if an earlier reverse sweep is
            // still running.
            animateProgress(0, 360, duration);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressEndTime = System.currentTimeMillis();
            long realDuration = pressEndTime - pressStartTime;
            animateRadius(currentRadius, normalRadius);
            //长按到头，可以放开了
            if (realDuration >= duration && event.getAction() == MotionEvent.ACTION_UP) {
                // Resetting radius and progress here clears the full ring at once instead of
                // animating it away.
                currentRadius = normalRadius;
                progress = 0;
                invalidate();
                if (longPressListener != null) {
                    longPressListener.onComplete();
                }
            } else {
                //长按时长未到，取消，动画倒着执行一次
                animateProgress(progress, 0, realDuration);
                if (longPressListener != null) {
                    longPressListener.onCancel();
                }
            }
        }
        // Returning true keeps this view receiving the rest of the gesture after ACTION_DOWN,
        // which the UP and CANCEL branch depends on.
        return true;
    }

    /**
     * 设置监听
     *
     * @param longPressListener 监听
     */
    public void setOnLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }
}
