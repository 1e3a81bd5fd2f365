/*
 * Holds permission name strings as compile-time constants, so code can refer to each one through a
 * field instead of repeating the literal.
 */
package com.syrora.kangtaicloud;

public final class Manifest {

    /**
     * Each field is a static final String, so the compiler inlines its value wherever the field is
     * read.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.qddds.app.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.qddds.app.permission.JPUSH_MESSAGE";
        public static final String MESSAGE = "com.qddds.app.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.qddds.app.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.qddds.app.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.qddds.app.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.qddds.app.permission.PUSH_WRITE_PROVIDER";
    }
}
