/*
 * Stand-in for the Lua game that runs in the Cocos2d-x engine (not rebuilt here). The native
 * stand-in libcocos2dlua hands GameAPI's native methods to these static methods.
 */
package org.cocos2dx.lua;

import com.cyverex.gameapi.http.HttpUtils;
import com.cyverex.gameapi.util.APIDefine;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInGame {

    /** Every response the game has received, as "ACTION JSON", oldest first. */
    public static final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

    /** A response from the Java side: the game prints it. Runs on the engine's render thread. */
    public static void apiResponseToGame(int actionType, String jsonData) {
        String line = actionType + " " + jsonData;
        System.out.println("game <- " + line);
        received.add(line);
    }

    /** Posts params to url and gives the reply's body, or "" when the request fails. */
    public static String apiSendRequestToGame(int controllerID, String url, String params) {
        JSONObject reply = HttpUtils.postData(url, params);
        return reply == null ? "" : reply.optString("data");
    }

    /**
     * 7003: the SHA-1, in hex, of "encryptstr"; 7002: that value unchanged (this engine ships its
     * config unencrypted); anything else "".
     */
    public static String callApiWithRetToGame(int actionType, String jsonData) {
        try {
            String value = new JSONObject(jsonData).optString("encryptstr");
            if (actionType == APIDefine.ACTION_TYPE_STRSHA1) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(value.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } else if (actionType == APIDefine.ACTION_TYPE_GET_DECRYPTSTR) {
                return value;
            }
        } catch (JSONException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
