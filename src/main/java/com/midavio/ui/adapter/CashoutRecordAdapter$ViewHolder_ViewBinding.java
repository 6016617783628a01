/*
 * Wires the five text views of a cash-out record row into a CashoutRecordAdapter.ViewHolder and
 * later clears them. The constructor finds each view by id in the source view and assigns it to
 * the holder's field. unbind releases the holder, nulls the same fields, and can succeed only once
 * per binding.
 */
package com.midavio.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class CashoutRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashoutRecordAdapter.ViewHolder target;

  public CashoutRecordAdapter$ViewHolder_ViewBinding(CashoutRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the layout has no view with that id
    // or the view is not a TextView, so the layout and the holder's fields must stay in step.
    target.tvItemCashoutRecordType = Utils.findRequiredViewAsType(source, R.id.tv_item_cashout_record_type, "field 'tvItemCashoutRecordType'", TextView.class);
    target.tvItemCashoutRecordName = Utils.findRequiredViewAsType(source, R.id.tv_item_cashout_record_name, "field 'tvItemCashoutRecordName'", TextView.class);
    target.tvItemCashoutRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_cashout_record_status, "field 'tvItemCashoutRecordStatus'", TextView.class);
    target.tvItemCashoutRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_item_cashout_record_date, "field 'tvItemCashoutRecordDate'", TextView.class);
    target.tvItemCashoutRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_cashout_record_money, "field 'tvItemCashoutRecordMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    CashoutRecordAdapter.ViewHolder target = this.target;
    // The stored target is cleared before the fields, so a repeated unbind throws here instead of
    // working on a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCashoutRecordType = null;
    target.tvItemCashoutRecordName = null;
    target.tvItemCashoutRecordStatus = null;
    target.tvItemCashoutRecordDate = null;
    target.tvItemCashoutRecordMoney = null;
  }
}
