/*
 * Failure callback that receives the request URL and a server hint, exception text or HTTP reason
 * phrase.
 */
package com.lv.master.minterface;

public interface IRequestBackFail {
    public void fail(String url, String msg);
}
