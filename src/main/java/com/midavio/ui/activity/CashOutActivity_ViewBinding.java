/*
 * Wires CashOutActivity's two text views and its amount grid to their layout ids, and clears them
 * on unbind. The one-argument constructor uses the window's decor view as the search root.
 * findRequiredViewAsType looks up each id and casts the view to the declared class.
 */
package com.midavio.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  public CashOutActivity_ViewBinding(CashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOutActivity_ViewBinding(CashOutActivity target, View source) {
    this.target = target;

    target.tvCashoutCoin = Utils.findRequiredViewAsType(source, R.id.tv_cashout_coin, "field 'tvCashoutCoin'", TextView.class);
    target.tvCashoutMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashout_money, "field 'tvCashoutMoney'", TextView.class);
    target.gvCashout = Utils.findRequiredViewAsType(source, R.id.gv_cashout, "field 'gvCashout'", GridView.class);
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashoutCoin = null;
    target.tvCashoutMoney = null;
    target.gvCashout = null;
  }
}
