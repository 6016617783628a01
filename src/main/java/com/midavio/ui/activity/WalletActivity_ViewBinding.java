/*
 * Binds WalletActivity's four text views, for balance, today's coins, total withdrawn and money,
 * to their layout ids and nulls them again on unbind.
 */
package com.midavio.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Without a root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Throws on a missing id or a non-TextView, naming the field in the message, so the activity
    // never sees a null field after binding.
    target.tvWalletAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_all, "field 'tvWalletAll'", TextView.class);
    target.tvWalletToday = Utils.findRequiredViewAsType(source, R.id.tv_wallet_today, "field 'tvWalletToday'", TextView.class);
    target.tvWalletCashoutAll = Utils.findRequiredViewAsType(source, R.id.tv_wallet_cashout_all, "field 'tvWalletCashoutAll'", TextView.class);
    target.bvWalletMoney = Utils.findRequiredViewAsType(source, R.id.bv_wallet_money, "field 'bvWalletMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a second unbind fails fast.
    this.target = null;

    target.tvWalletAll = null;
    target.tvWalletToday = null;
    target.tvWalletCashoutAll = null;
    target.bvWalletMoney = null;
  }
}
