/*
 * Stand-in for the rsdk framework (outside code that cannot be had here): only the members that
 * the app calls.
 */
package com.rsdk.framework.controller.info;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one analytics event.
 */
public class AnalyticsInfo {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public void setGameUserID(String value) {
        fields.put("gameUserID", value);
    }

    public void setGameUserName(String value) {
        fields.put("gameUserName", value);
    }

    public void setRoleLevel(String value) {
        fields.put("roleLevel", value);
    }

    public void setRoleVipLevel(String value) {
        fields.put("roleVipLevel", value);
    }

    public void setZoneID(String value) {
        fields.put("zoneID", value);
    }

    public void setZoneName(String value) {
        fields.put("zoneName", value);
    }

    public void setOrderID(String value) {
        fields.put("orderID", value);
    }

    public void setPrice(String value) {
        fields.put("price", value);
    }

    public void setProductCount(String value) {
        fields.put("productCount", value);
    }

    public void setCoinNum(String value) {
        fields.put("coinNum", value);
    }

    public void setProductType(String value) {
        fields.put("productType", value);
    }

    public void setCurrency(String value) {
        fields.put("currency", value);
    }

    public void setOther(String value) {
        fields.put("other", value);
    }

    public void setCustomEventName(String value) {
        fields.put("customEventName", value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
