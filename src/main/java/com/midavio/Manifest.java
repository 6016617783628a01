/*
 * Exposes one custom permission name as a string constant.
 */
package com.midavio;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE="com.midavio.permission.JPUSH_MESSAGE";
    }
}
