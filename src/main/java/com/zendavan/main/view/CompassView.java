/*
 * Draws a compass image turned by a Camera 3D rotation, then a translucent green circle whose
 * offset from the centre follows two angle differences. Callers push values through
 * setCompassData, which triggers a redraw. The bitmap is decoded in the constructor, recycled on
 * detach and decoded again on attach.
 */
package com.zendavan.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.zendavan.main.R;

public class CompassView extends View {
    private float azimuth; //方位角
    private float pivotX;
    private float pivotY;
    private float zeroX;
    private float zeroY;
    /**
     * Span in degrees: differences of 90 or more hide the circle, and a difference of 90 maps to
     * half the view's width or height.
     */
    private float range = 90.0f;

    private Bitmap compassBitmap;
    private Matrix matrix; //矩阵
    private Camera camera;
    private Paint paint;


    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        compassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_gps_pic);
        camera = new Camera();
        matrix = new Matrix();
        paint = new Paint();

        setBackgroundColor(Color.BLACK);

        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setAlpha(127);
    }

    /**
     * Stores the five values without range checks and schedules onDraw.
     */
    public void setCompassData(float azimuth, float pivotX, float pivotY, float zeroX, float zeroY) {
        this.azimuth = azimuth;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.zeroX = zeroX;
        this.zeroY = zeroY;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed because onDetachedFromWindow recycles the bitmap, and a recycled bitmap cannot be
        // drawn.
        if (compassBitmap == null || compassBitmap.isRecycled()) {
            compassBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_gps_pic);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (compassBitmap != null) {
            compassBitmap.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = this.getWidth() / 2;
        int centerY = this.getHeight() / 2;

        canvas.save();

        matrix.reset();

        // Camera.rotate takes degrees about the x, y and z axes, so -azimuth, pivotX and pivotY
        // are applied as three axis angles; save and restore keep the Camera unchanged between
        // draws.
        camera.save();
        camera.rotate(-azimuth, pivotX, pivotY);
        camera.getMatrix(matrix);
        camera.restore();

        float[] values = new float[9];
        matrix.getValues(values);
        // Dividing the perspective terms by the screen density scales the 3D effect to the screen;
        // on density 3 they become a third.
        values[Matrix.MPERSP_0] /= getResources().getDisplayMetrics().density;
        values[Matrix.MPERSP_1] /= getResources().getDisplayMetrics().density;
        matrix.setValues(values);

        // Moves the rotation origin from the top-left corner to the view centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        // An inset of width/20 on each side; e.g. width 400 gives 20 px, leaving a 360 px wide
        // image.
        int margin = this.getWidth() / 20;

        canvas.concat(matrix);
        RectF rectF = new RectF(margin, margin, this.getWidth() - margin, this.getHeight() - margin);
        canvas.drawBitmap(compassBitmap, null, rectF, null);

        // Restored so the circle is drawn without the compass rotation.
        canvas.restore();

        canvas.save();
        canvas.translate(centerX, centerY);

        // Integer division truncates before doubling; e.g. centerX 205 gives 20 * 2 = 40 px.
        final float circlrRadius = centerX / 10 * 2;

        //平移距离计算
        float xTranslate = azimuth - zeroX;
        float yTranslate = pivotX - zeroY;
        //跨度太大，不再绘制
        if (Math.abs(xTranslate) < range && Math.abs(yTranslate) < range) {

            // 横向偏移取自第二个角度差，纵向偏移取自第一个角度差
            float circleX = yTranslate * centerX / range + 0;
            // A linear map from degrees to pixels; e.g. with centerX 200, a yTranslate of 45 gives
            // circleX 100.
            float circleY = centerY * xTranslate / range + 0;

            float distanceFromCenter = (float) Math.sqrt(circleX * circleX + circleY * circleY);
            // Clamped at 1, so the radius shrinks linearly to 0 at the edge; e.g. distance 100
            // with centerX 200 halves it.
            float percent = distanceFromCenter / centerX;
            if (percent > 1) {
                percent = 1;
            }

            //实时计算圆心距离公转圆心的比例关系，进行圆大小变换
            canvas.drawCircle(circleX, circleY, (circlrRadius * (1.0f - percent)), paint);
        }
        canvas.restore();
    }
}
