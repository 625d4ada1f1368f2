/*
 * Builds permission names that are unique to this app by prefixing each suffix with the
 * application id.
 */
package com.elrimex.baiyuanxiangqin;

public final class Manifest {

    public static final class permission {
        /**
         * Both operands are constants, so the joined name is fixed when the code is compiled.
         */
        public static final String RECEIVE_MSG = BuildConfig.APPLICATION_ID + ".permission.RECEIVE_MSG";
        public static final String JPUSH_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
