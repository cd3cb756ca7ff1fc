/*
 * Stand-in for the Sobot customer-service SDK (its chat needs Sobot's servers): only the members
 * that the app calls. It keeps the chat's state; the unread count lives in its SharedPreferences
 * "sobot_standin", key "unread_count".
 */
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.sobot.chat.api.model.Information;

public class SobotApi {

    private static boolean channelOpen;
    private static Information chatUser;

    /** This stand-in shows no notifications, so it has nothing to keep of these. */
    public static void setNotificationFlag(Context context, boolean flag, int smallIconId, int largeIconId) {
    }

    public static void initSobotChannel(Context context) {
        channelOpen = true;
    }

    /** Opens the chat for that user; opening it counts its messages as read. */
    public static void startSobotChat(Context context, Information info) {
        chatUser = info;
        System.out.println("Sobot chat started (channel " + (channelOpen ? "open" : "closed") + "): " + info);
        setUnreadMsg(context, 0);
    }

    public static int getUnreadMsg(Context context) {
        return prefs(context).getInt("unread_count", 0);
    }

    public static void disSobotChannel(Context context) {
        channelOpen = false;
    }

    public static void exitSobotChat(Context context) {
        chatUser = null;
    }

    /** Keeps the count; a changed one is announced with the broadcast "sobot_unreadCountBrocast". */
    private static void setUnreadMsg(Context context, int count) {
        if (getUnreadMsg(context) == count) {
            return;
        }
        prefs(context).edit().putInt("unread_count", count).apply();
        context.sendBroadcast(new Intent("sobot_unreadCountBrocast").putExtra("noReadCount", count));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sobot_standin", Context.MODE_PRIVATE);
    }
}
