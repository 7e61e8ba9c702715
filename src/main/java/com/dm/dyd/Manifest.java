/*
 * Holds the app's custom permission name as a string constant.
 */
package com.dm.dyd;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dm.dyd.permission.JPUSH_MESSAGE";
    }
}
