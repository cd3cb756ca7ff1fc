/*
 * Stand-in for the rsdk framework (outside code that cannot be had here): only the members that
 * the app calls.
 */
package com.rsdk.framework.controller.impl;

import com.rsdk.framework.controller.info.AnalyticsInfo;

/**
 * An analytics service: it prints each event it is given.
 */
public class RSDKPlatform {

    private static RSDKPlatform mInstance;

    public static RSDKPlatform getInstance() {
        if (mInstance == null) {
            mInstance = new RSDKPlatform();
        }
        return mInstance;
    }

    public void payAnalytics(AnalyticsInfo info) {
        System.out.println("RSDK payAnalytics: " + info);
    }

    public void customAnalytics(AnalyticsInfo info) {
        System.out.println("RSDK customAnalytics: " + info);
    }
}
