/*
 * Connects FriendFragment's seventeen view fields to their views in the fragment layout, and
 * disconnects them again. The constructor looks up each id in the source view and assigns the
 * result to the matching field, so the fields are usable once it returns. unbind clears the same
 * seventeen fields and forgets the fragment; a second unbind then throws.
 */
package com.midavio.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;
import com.midavio.ui.view.ScrollListView;

public class FriendFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private FriendFragment target;

  @UiThread
  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the requested class. A layout change that removes or retypes one of these
    // views therefore breaks binding immediately rather than later. The same tv_friend_all view
    // also gets a click handler through findViewById in FriendFragment.
    target.tvFriendAll = Utils.findRequiredViewAsType(source, R.id.tv_friend_all, "field 'tvFriendAll'", TextView.class);
    target.tvFriendFirst = Utils.findRequiredViewAsType(source, R.id.tv_friend_first, "field 'tvFriendFirst'", TextView.class);
    target.tvFriendFirstToday = Utils.findRequiredViewAsType(source, R.id.tv_friend_first_today, "field 'tvFriendFirstToday'", TextView.class);
    target.tvFriendTodayCoin = Utils.findRequiredViewAsType(source, R.id.tv_friend_today_coin, "field 'tvFriendTodayCoin'", TextView.class);
    target.tvFriendFirstCoin = Utils.findRequiredViewAsType(source, R.id.tv_friend_first_coin, "field 'tvFriendFirstCoin'", TextView.class);
    target.tvFriendOtherCoin = Utils.findRequiredViewAsType(source, R.id.tv_friend_other_coin, "field 'tvFriendOtherCoin'", TextView.class);
    target.tvFriendProgressAdvance = Utils.findRequiredViewAsType(source, R.id.tv_friend_progress_advance, "field 'tvFriendProgressAdvance'", TextView.class);
    target.prFriendAdvance = Utils.findRequiredViewAsType(source, R.id.pr_friend_advance, "field 'prFriendAdvance'", ProgressBar.class);
    target.tvFriendProgressAdvanceText = Utils.findRequiredViewAsType(source, R.id.tv_friend_progress_advance_text, "field 'tvFriendProgressAdvanceText'", TextView.class);
    target.tvFriendHelp = Utils.findRequiredViewAsType(source, R.id.tv_friend_help, "field 'tvFriendHelp'", TextView.class);
    target.bvAll = Utils.findRequiredViewAsType(source, R.id.bv_all, "field 'bvAll'", TextView.class);
    target.bvToday = Utils.findRequiredViewAsType(source, R.id.bv_friend_today, "field 'bvToday'", TextView.class);
    target.tvAdvanceStatus = Utils.findRequiredViewAsType(source, R.id.tv_friend_advance_status, "field 'tvAdvanceStatus'", TextView.class);
    // The invite list is bound as ScrollListView, so the layout element must be that class or a
    // subclass of it.
    target.lvFriendInvite = Utils.findRequiredViewAsType(source, R.id.lv_friend_invite, "field 'lvFriendInvite'", ScrollListView.class);
    target.tvFriendInviteContent = Utils.findRequiredViewAsType(source, R.id.tv_friend_invite_content, "field 'tvFriendInviteContent'", TextView.class);
    target.tvFriendInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_friend_invite_title, "field 'tvFriendInviteTitle'", TextView.class);
    // The load-more row; FriendFragment toggles its visibility and sets its click handler through
    // this field.
    target.llFriendInviteMore = Utils.findRequiredViewAsType(source, R.id.ll_friend_invite_more, "field 'llFriendInviteMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and clears the field first, so any later unbind hits the check
    // above and throws.
    FriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.tvFriendAll = null;
    target.tvFriendFirst = null;
    target.tvFriendFirstToday = null;
    target.tvFriendTodayCoin = null;
    target.tvFriendFirstCoin = null;
    target.tvFriendOtherCoin = null;
    target.tvFriendProgressAdvance = null;
    target.prFriendAdvance = null;
    target.tvFriendProgressAdvanceText = null;
    target.tvFriendHelp = null;
    target.bvAll = null;
    target.bvToday = null;
    target.tvAdvanceStatus = null;
    target.lvFriendInvite = null;
    target.tvFriendInviteContent = null;
    target.tvFriendInviteTitle = null;
    target.llFriendInviteMore = null;
  }
}
