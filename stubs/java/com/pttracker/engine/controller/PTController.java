/*
 * Stand-in for the PTTracker analytics SDK (outside code that cannot be had here): only the
 * members that the app calls.
 */
package com.pttracker.engine.controller;

public class PTController {

    private static PTController mInstance;
    private String appId = "";

    public static PTController getInstance() {
        if (mInstance == null) {
            mInstance = new PTController();
        }
        return mInstance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
