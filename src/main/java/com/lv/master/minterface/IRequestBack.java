/*
 * Success callback that NetRequest calls on its handler thread with the request URL and either a
 * parsed bean or the raw body.
 */
package com.lv.master.minterface;

public interface IRequestBack {
    public void success(String url, Object data);
}
