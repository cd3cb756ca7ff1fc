/*
 * Stand-in for the PTTracker analytics SDK (outside code that cannot be had here): only the
 * members that the app calls.
 */
package com.pttracker.engine;

import android.content.Context;

import com.pttracker.engine.controller.PTController;
import com.pttracker.manager.AnalyticsManager;

public class PTPlatform {

    private static PTPlatform mInstance;
    private final AnalyticsManager analyticsManager = new AnalyticsManager();

    public interface PlatformInitCompleteCallback {
        void onPlatformInitComplete(int result);
    }

    /** Takes the app's package as its app id and reports success (0). */
    public static void init(Context context, PlatformInitCompleteCallback callback) {
        PTController.getInstance().setAppId(context.getPackageName());
        callback.onPlatformInitComplete(0);
    }

    public static PTPlatform getInstance() {
        if (mInstance == null) {
            mInstance = new PTPlatform();
        }
        return mInstance;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }
}
