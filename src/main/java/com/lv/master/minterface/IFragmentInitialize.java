/*
 * Steps a fragment implements to set up its root view and network calls.
 */
package com.lv.master.minterface;

import android.view.View;

public interface IFragmentInitialize {
    void initView(View root);
    void doHttp();
}
