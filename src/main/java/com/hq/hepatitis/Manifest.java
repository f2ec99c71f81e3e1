/*
 * Declares a permission name used for push-message broadcasts.
 */
package com.hq.hepatitis;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.hq.shell.permission.JPUSH_MESSAGE";
    }
}
