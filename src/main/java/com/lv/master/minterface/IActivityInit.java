/*
 * Steps an activity implements to set up its title, views, intent data, state and network calls.
 */
package com.lv.master.minterface;

public interface IActivityInit {
    void setTitleVisible();
    void initView();
    void getIntentData();
    void init();
    void doHttp();
}
