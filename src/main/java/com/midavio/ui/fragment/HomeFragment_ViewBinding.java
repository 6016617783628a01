/*
 * Connects HomeFragment's eight view fields to the views with matching ids in the fragment layout,
 * and unbind clears them again. A lookup throws if an id is absent or its view has a different
 * class. A second unbind throws because target is already null.
 */
package com.midavio.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;
import com.lv.ui.view.CornerImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.tvHomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_home_money, "field 'tvHomeMoney'", TextView.class);
    target.llHomeGold = Utils.findRequiredViewAsType(source, R.id.ll_home_gold, "field 'llHomeGold'", LinearLayout.class);
    target.llHomeInformation = Utils.findRequiredViewAsType(source, R.id.ll_home_information, "field 'llHomeInformation'", LinearLayout.class);
    // The game grid must be a RecyclerView, since HomeFragment sets its layout manager and adapter
    // on each game-list emission.
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    // The avatar must be a CornerImageView in the layout, because HomeFragment calls setType on
    // it.
    target.ivHomeUser = Utils.findRequiredViewAsType(source, R.id.iv_home_user, "field 'ivHomeUser'", CornerImageView.class);
    target.ivMakeMoney = Utils.findRequiredViewAsType(source, R.id.iv_make_money, "field 'ivMakeMoney'", ImageView.class);
    target.tvHomeGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_home_gold_num, "field 'tvHomeGoldNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the same eight fields as in the constructor; keep both lists in step when fields
    // change.
    target.tvHomeName = null;
    target.tvHomeMoney = null;
    target.llHomeGold = null;
    target.llHomeInformation = null;
    target.rvGame = null;
    target.ivHomeUser = null;
    target.ivMakeMoney = null;
    target.tvHomeGoldNum = null;
  }
}
