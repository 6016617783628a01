/*
 * Connects InviteActivity's share image view to its layout id and clears it on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.midavio.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.target = target;

    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A repeated unbind throws, because the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvite = null;
  }
}
