/*
 * Clips its image to a shape that is rebuilt from the view size on each draw: an oval for the
 * circle type, otherwise a rectangle with 8dp corners.
 */
package com.lv.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a round shape: a circle for TYPE_CIRCLE, otherwise a rectangle with
 * rounded corners.
 */
public class CornerImageView extends AppCompatImageView {
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;

    private int type = TYPE_ROUND;
    private final float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels: at density 2.75 this gives 22 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Any value other than 0 draws the rounded rectangle; invalidate makes the new shape appear at
     * once.
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is rebuilt on each draw, so the shape follows size changes; in a view that
        // is not square, the circle type draws an oval.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        if (type == TYPE_CIRCLE) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // save and restore keep the clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
