/*
 * Binds UserCenterActivity's four view fields (name, id, game grid, avatar) to their layout ids,
 * and unbind nulls all four so the activity drops its view references.
 */
package com.midavio.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;
import com.lv.ui.view.CornerImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity target;

  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The decor view is the root for every lookup when no other view is passed.
    this(target, target.getWindow().getDecorView());
  }

  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, so a layout change fails
    // here, naming the field.
    target.tvUsercenterName = Utils.findRequiredViewAsType(source, R.id.tv_usercenter_name, "field 'tvUsercenterName'", TextView.class);
    target.tvUsercenterId = Utils.findRequiredViewAsType(source, R.id.tv_usercenter_id, "field 'tvUsercenterId'", TextView.class);
    target.gvUsercenter = Utils.findRequiredViewAsType(source, R.id.gv_usercenter, "field 'gvUsercenter'", GridView.class);
    target.ivUsercenter = Utils.findRequiredViewAsType(source, R.id.iv_usercenter, "field 'ivUsercenter'", CornerImageView.class);
  }

  @Override
  public void unbind() {
    UserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.tvUsercenterName = null;
    target.tvUsercenterId = null;
    target.gvUsercenter = null;
    target.ivUsercenter = null;
  }
}
