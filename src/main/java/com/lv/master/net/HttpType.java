/*
 * Integer codes that NetRequest compares with RequestBuilder.httpType to choose GET or POST.
 */
package com.lv.master.net;

public class HttpType {

    public static final int GET = 100;
    public static final int POST = 101;
}
