/*
 * Binds and releases the two views of one UserCenterGameAdapter row holder. The constructor looks
 * up the icon ImageView and the name TextView in the row view and stores them on the holder.
 * unbind nulls both fields so the holder no longer references them.
 */
package com.midavio.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class UserCenterGameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterGameAdapter.ViewHolder target;

  @UiThread
  public UserCenterGameAdapter$ViewHolder_ViewBinding(UserCenterGameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemUsercenterGame = Utils.findRequiredViewAsType(source, R.id.iv_item_usercenter_game, "field 'ivItemUsercenterGame'", ImageView.class);
    target.tvItemUsercenterName = Utils.findRequiredViewAsType(source, R.id.tv_item_usercenter_name, "field 'tvItemUsercenterName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterGameAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemUsercenterGame = null;
    target.tvItemUsercenterName = null;
  }
}
