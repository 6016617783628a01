/*
 * Binds DividendActivity's six summary TextViews to their layout ids: three for invite counts and
 * three for dividend totals. It clears them again on unbind. The one-argument constructor searches
 * the activity window's decor view, while the two-argument form accepts any root.
 */
package com.midavio.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class DividendActivity_ViewBinding implements Unbinder {
  private DividendActivity target;

  public DividendActivity_ViewBinding(DividendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DividendActivity_ViewBinding(DividendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing from the layout or its view is not a
    // TextView, so the layout and these fields must agree.
    target.tvDividendNumFirst = Utils.findRequiredViewAsType(source, R.id.tv_dividend_num_first, "field 'tvDividendNumFirst'", TextView.class);
    target.tvDividendNumSecond = Utils.findRequiredViewAsType(source, R.id.tv_dividend_num_second, "field 'tvDividendNumSecond'", TextView.class);
    target.tvDividendNumThird = Utils.findRequiredViewAsType(source, R.id.tv_dividend_num_third, "field 'tvDividendNumThird'", TextView.class);
    target.tvDividendCoinFirst = Utils.findRequiredViewAsType(source, R.id.tv_dividend_coin_first, "field 'tvDividendCoinFirst'", TextView.class);
    target.tvDividendCoinSecond = Utils.findRequiredViewAsType(source, R.id.tv_dividend_coin_second, "field 'tvDividendCoinSecond'", TextView.class);
    target.tvDividendCoinThird = Utils.findRequiredViewAsType(source, R.id.tv_dividend_coin_third, "field 'tvDividendCoinThird'", TextView.class);
  }

  @Override
  public void unbind() {
    DividendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind hits the check
    // above and throws.
    this.target = null;

    target.tvDividendNumFirst = null;
    target.tvDividendNumSecond = null;
    target.tvDividendNumThird = null;
    target.tvDividendCoinFirst = null;
    target.tvDividendCoinSecond = null;
    target.tvDividendCoinThird = null;
  }
}
