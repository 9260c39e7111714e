/*
 * Thin wrappers over android.util.Log at debug, info and error levels. They use the tag "leque"
 * when the caller gives none.
 */
package com.belmelio.leque.common.libraly.utils.log;

import android.util.Log;

/**
 * Log output under one default tag, or the caller's tag.
 */
public class LogUtils {

    private static final String TAG = "leque";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
