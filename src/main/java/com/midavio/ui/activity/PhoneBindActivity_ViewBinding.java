/*
 * Wires PhoneBindActivity's six annotated view fields to views in its layout and clears them
 * again. Each lookup requires the view to exist with the given type, and names the field in any
 * failure. unbind nulls every field and can succeed only once.
 */
package com.midavio.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;
import com.lv.master.view.ClearTextEditText;
import com.lv.ui.view.CodeEditText;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  private PhoneBindActivity target;

  public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindActivity_ViewBinding(PhoneBindActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearTextEditText.class);
    target.llBindPhone = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    target.tvPhoneGetCode = Utils.findRequiredViewAsType(source, R.id.tv_phone_get_code, "field 'tvPhoneGetCode'", TextView.class);
    target.llBindCode = Utils.findRequiredViewAsType(source, R.id.ll_bind_code, "field 'llBindCode'", LinearLayout.class);
    target.tvBindPhoneSend = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_send, "field 'tvBindPhoneSend'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CodeEditText.class);
  }

  @Override
  public void unbind() {
    PhoneBindActivity target = this.target;
    // A second unbind finds target already null and throws, which enforces the one-time rule.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.llBindPhone = null;
    target.tvPhoneGetCode = null;
    target.llBindCode = null;
    target.tvBindPhoneSend = null;
    target.etCode = null;
  }
}
