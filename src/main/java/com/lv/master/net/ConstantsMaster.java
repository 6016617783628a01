/*
 * Server base URL, read from a system property with a default, plus its API root.
 */
package com.lv.master.net;

public class ConstantsMaster {

    public static String SERVER_BASE = System.getProperty("midavio.server", "https://api.server.example");

    /**
     * Computed once at class load, so later changes to SERVER_BASE do not change it.
     */
    public static final String SERVER_BASE_URL = SERVER_BASE+"/api";

}
