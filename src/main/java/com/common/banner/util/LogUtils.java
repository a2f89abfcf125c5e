/*
 * Gates every logging call behind the constant DEBUG flag. While it is false, each of the five
 * methods does nothing; when enabled, all messages go out under the shared "banner_log" tag.
 */
package com.common.banner.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "banner_log";
    private static final boolean DEBUG = false;

    public static void v(String msg) {
        if (DEBUG) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
