/*
 * A thin static wrapper over android.util.Log. Its i and e drop messages in release builds, and
 * String.valueOf turns a null message into the text "null".
 */
package com.loopj.android.http.manager;

import app.ui.BuildConfig;

/**
 * The app's log: passes messages to android.util.Log while the build is a debug build.
 */
public class Log {

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) android.util.Log.e(tag, String.valueOf(msg));
    }
}
