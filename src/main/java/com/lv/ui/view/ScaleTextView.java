/*
 * A text view that scales itself to 90% while pressed and back to full size when released.
 */
package com.lv.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that shrinks a little while pressed.
 */
public class ScaleTextView extends AppCompatTextView {

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Scaling uses the view's pivot, which is its centre by default, so the text shrinks in
        // place without a new layout.
        setScaleX(pressed ? 0.9f : 1f);
        setScaleY(pressed ? 0.9f : 1f);
    }
}
