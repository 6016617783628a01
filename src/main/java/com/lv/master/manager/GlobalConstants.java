/*
 * Static slot for the activity class that NetRequest opens when a response fails with HTTP 401.
 */
package com.lv.master.manager;

public class GlobalConstants {

    /**
     * Must be set before any 401 reaches NetRequest, because its handler reads this class's
     * canonical name.
     */
    private static Class DEFAULT_UNAUTHORIZE_ACTIVITY;

    public static Class getDefaultUnauthorizeActivity() {
        return DEFAULT_UNAUTHORIZE_ACTIVITY;
    }

    public static void setDefaultUnauthorizeActivity(Class act) {
        DEFAULT_UNAUTHORIZE_ACTIVITY = act;
    }

}
