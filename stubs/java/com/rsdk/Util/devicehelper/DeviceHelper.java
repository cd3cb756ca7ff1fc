/*
 * Stand-in for the rsdk framework (outside code that cannot be had here): only the members that
 * the app calls.
 */
package com.rsdk.Util.devicehelper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceHelper {

    /** This device's id: made once, then kept in the stand-in's SharedPreferences. */
    public static String getUdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("rsdk_device", Context.MODE_PRIVATE);
        String udid = prefs.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }
}
