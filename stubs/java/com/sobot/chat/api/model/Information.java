/*
 * Stand-in for the Sobot customer-service SDK (its chat needs Sobot's servers): only the members
 * that the app calls. It keeps the chat's state; the unread count lives in its SharedPreferences
 * "sobot_standin", key "unread_count".
 */
package com.sobot.chat.api.model;

/**
 * Who the chat is started for, and how.
 */
public class Information {
    private String appkey;
    private String uid;
    private String uname;
    private String face;
    private boolean showPhoneTv;
    private boolean artificialIntelligence;
    private int initModeType;

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setShowPhoneTv(boolean showPhoneTv) {
        this.showPhoneTv = showPhoneTv;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }

    public void setInitModeType(int initModeType) {
        this.initModeType = initModeType;
    }

    @Override
    public String toString() {
        return "appkey=" + appkey + " uid=" + uid + " uname=" + uname + " face=" + face + " showPhoneTv=" + showPhoneTv
                + " artificialIntelligence=" + artificialIntelligence + " initModeType=" + initModeType;
    }
}
