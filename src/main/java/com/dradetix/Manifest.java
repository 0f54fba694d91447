/*
 * Holds the app's custom permission name constants for receiving and processing push messages.
 */
package com.dradetix;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE="com.dradetix.permission.MIPUSH_RECEIVE";
        public static final java.lang.String PROCESS_PUSH_MSG="com.dradetix.permission.PROCESS_PUSH_MSG";
    }
}
