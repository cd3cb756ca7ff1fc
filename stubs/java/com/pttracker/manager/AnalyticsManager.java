/*
 * Stand-in for the PTTracker analytics SDK (outside code that cannot be had here): only the
 * members that the app calls.
 */
package com.pttracker.manager;

/**
 * An analytics service: it prints each user it is given.
 */
public class AnalyticsManager {

    public static class GameUserInfo {
        public String gameUserName;
        public String gameUserId;
        public String serverId;
        public String userId;
        public String registTime;
        public String channelId;

        @Override
        public String toString() {
            return "gameUserName=" + gameUserName + " gameUserId=" + gameUserId + " serverId=" + serverId + " userId=" + userId
                    + " registTime=" + registTime + " channelId=" + channelId;
        }
    }

    public void analyticsUser(int type, GameUserInfo user) {
        System.out.println("PTTracker analyticsUser " + type + ": " + user);
    }
}
