/*
 * Binds the three text views of a coin record row into a CoinInfoAdapter.ViewHolder and clears
 * them again on unbind. Each view is found by id in the source view and must exist as a TextView,
 * or construction fails. unbind nulls the stored target first, so a second call throws.
 */
package com.midavio.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class CoinInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoinInfoAdapter.ViewHolder target;

  public CoinInfoAdapter$ViewHolder_ViewBinding(CoinInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemCoinName = Utils.findRequiredViewAsType(source, R.id.tv_item_coin_name, "field 'tvItemCoinName'", TextView.class);
    target.tvItemCoinDate = Utils.findRequiredViewAsType(source, R.id.tv_item_coin_date, "field 'tvItemCoinDate'", TextView.class);
    target.tvItemCoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_coin_number, "field 'tvItemCoinNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCoinName = null;
    target.tvItemCoinDate = null;
    target.tvItemCoinNumber = null;
  }
}
