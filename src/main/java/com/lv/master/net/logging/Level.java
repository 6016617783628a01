package com.lv.master.net.logging;

public enum Level {
    /** Request method and url; response code, url and time. */
    BASIC
}
