/*
 * Base for style classes that read sizes, colors and drawables from the resources of the context
 * they were built with. Subclasses pass in a context and attribute set and call the final helpers.
 */
package com.midavio.chat.componet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public abstract class Style {

  @SuppressWarnings("unused") protected AttributeSet attrs;
  protected Context mContext;
  protected Resources resources;

  protected Style(Context context, AttributeSet attrs) {
    mContext = context;
    this.attrs = attrs;
    resources = mContext.getResources();
  }

  protected final int getDimension(@DimenRes int resId) {
    // getDimensionPixelSize converts the dimension to whole pixels, rounding the value.
    return resources.getDimensionPixelSize(resId);
  }

  protected final int getColor(@ColorRes int resId) {
    // ContextCompat resolves the color through the context, so it works the same across API
    // levels.
    return ContextCompat.getColor(mContext, resId);
  }

  protected final Drawable getDrawable(@DrawableRes int resId) {
    return ContextCompat.getDrawable(mContext, resId);
  }

  protected final Drawable getVectorDrawable(@DrawableRes int resId) {
    return resources.getDrawable(resId);
  }
}
