/*
 * Finds the seven views of an invite row in the source view, stores them in a
 * DividendInviteAdapter.ViewHolder, and nulls them on unbind. Types are checked at lookup. The
 * avatar must be a CornerImageView, the bar a ProgressBar, the progress block a LinearLayout, the
 * call button a ScaleTextView, and the rest TextViews.
 */
package com.midavio.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;
import com.lv.ui.view.CornerImageView;
import com.lv.ui.view.ScaleTextView;

public class DividendInviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DividendInviteAdapter.ViewHolder target;

  public DividendInviteAdapter$ViewHolder_ViewBinding(DividendInviteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another type, makes construction fail
    // with an exception naming the field.
    target.ivItemInvite = Utils.findRequiredViewAsType(source, R.id.iv_item_invite, "field 'ivItemInvite'", CornerImageView.class);
    target.tvItemInviteName = Utils.findRequiredViewAsType(source, R.id.tv_item_invite_name, "field 'tvItemInviteName'", TextView.class);
    target.tvItemInviteStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_invite_status, "field 'tvItemInviteStatus'", TextView.class);
    target.prFriendInviteAdd = Utils.findRequiredViewAsType(source, R.id.pr_friend_invite_add, "field 'prFriendInviteAdd'", ProgressBar.class);
    target.llInviteProcess = Utils.findRequiredViewAsType(source, R.id.ll_invite_process, "field 'llInviteProcess'", LinearLayout.class);
    target.tvItemInviteCall = Utils.findRequiredViewAsType(source, R.id.tv_item_invite_call, "field 'tvItemInviteCall'", ScaleTextView.class);
    target.tvInviteProcess = Utils.findRequiredViewAsType(source, R.id.tv_invite_process, "field 'tvInviteProcess'", TextView.class);
  }

  @Override
  public void unbind() {
    DividendInviteAdapter.ViewHolder target = this.target;
    // Nulling the target before clearing the fields makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemInvite = null;
    target.tvItemInviteName = null;
    target.tvItemInviteStatus = null;
    target.prFriendInviteAdd = null;
    target.llInviteProcess = null;
    target.tvItemInviteCall = null;
    target.tvInviteProcess = null;
  }
}
