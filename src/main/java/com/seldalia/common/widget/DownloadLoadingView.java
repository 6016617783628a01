/*
 * Download overlay drawn over the content beneath it. The view first fills itself with a
 * translucent black rounded rectangle, then erases a ring of radius innerRadius and a pie sector
 * that sweeps clockwise from the top. The sector grows with progress, so the revealed area grows
 * as the download advances. Callers feed updateProgress, expected in 0 to 1, which redraws the
 * view.
 */
package com.seldalia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DownloadLoadingView extends View {
    Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float mProgress = 0;

    public DownloadLoadingView(Context context) {
        this(context, null);
    }

    public DownloadLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // CLEAR needs an offscreen layer. A software layer gives this view its own bitmap, so
        // erased pixels become transparent there instead of affecting what is drawn beneath.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void updateProgress(float progress) {
        // invalidate schedules onDraw, which reads the new value.
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The division happens in int before widening, so a width of 301 gives a centre of 150.
        float centerX = getWidth() / 2, centerY = getHeight() / 2;
        // For a 300x200 view, width/5 is 60 and height/5 is 40, so innerRadius is 40 and
        // outsideRadius is 30.
        float innerRadius = Math.min(getWidth() / 5, getHeight() / 5);
        float outsideRadius = innerRadius - 10;
        int maskColor = Color.argb(130, 0, 0, 0);

        mPaint.setColor(maskColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 20, 20, mPaint);

        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(10);
        // The stroke is 10 wide and centred on innerRadius, so the erased ring spans innerRadius-5
        // to innerRadius+5.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mPaint.setStyle(Paint.Style.STROKE);
        //设置圆环的绘制区域
        canvas.drawCircle(centerX, centerY, innerRadius, mPaint);

        mPaint.setColor(maskColor);
        mPaint.setStyle(Paint.Style.FILL);
        // The xfermode is still CLEAR here, so this sector is erased rather than painted. It
        // starts at -90 (twelve o'clock) and sweeps mProgress*360 degrees, so 0.25 clears a
        // quarter.
        canvas.drawArc(new RectF(centerX - outsideRadius, centerY - outsideRadius, centerX + outsideRadius, centerY + outsideRadius), -90, mProgress * 360, true, mPaint);
        // Resetting the xfermode keeps the next onDraw's mask fill from being drawn in CLEAR mode.
        mPaint.setXfermode(null);
    }
}
