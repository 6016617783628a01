/*
 * Loads an image URL with Glide, bypassing the memory cache. When the drawable is ready, it
 * resizes the ImageView so the image fills the view's width and the height keeps the drawable's
 * aspect ratio.
 */
package com.lv.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideUtil {

    /**
     * 加载图片 宽铺满ImageView
     * @param url 图片地址
     * @param errorId  错误占位图
     * @param placeHolderId 默认占位图
     * @param imageView ImageView
     */
    public static void loadPicsFitWidth(Context c,String url,int errorId,int  placeHolderId, ImageView imageView){
      Glide.with(c)
          .load(url)
          .skipMemoryCache(true)
          .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target,
                boolean b) {
              // Returning false from either callback lets Glide carry on with its normal
              // placeholder, error or display handling.
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target,
                DataSource dataSource, boolean b) {
              if (imageView == null) {
                return false;
              }

              // FIT_XY stretches the drawable to the bounds, which the computed height makes
              // proportional.
              if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
              }

              ViewGroup.LayoutParams params = imageView.getLayoutParams();
              // For example, a 300 px wide view with 10 px left and right padding gives vw 280. A
              // 560x400 drawable gives a scale of 0.5, so the height is 200 plus the top and
              // bottom padding.
              int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
              float scale = (float) vw / (float) resource.getIntrinsicWidth();
              int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop()
                  + imageView.getPaddingBottom();
              params.height = vh;
              imageView.setLayoutParams(params);
              return false;
            }
          })
        .placeholder(placeHolderId)
        .error(errorId)
        .into(imageView);
    }

}
