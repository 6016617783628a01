/*
 * Connects AboutActivity's version TextView to its layout id and clears the link on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.midavio.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavio.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvAboutVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_about_version_code, "field 'tvAboutVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAboutVersionCode = null;
  }
}
