/*
 * Stand-in for the rsdk framework (outside code that cannot be had here): only the members that
 * the app calls.
 */
package com.rsdk.framework;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
