package com.cyverex.gameapi.util;

import org.json.JSONObject;

/**
 * The callback that the platform services answer the game through.
 */
public interface ActionListener {
	public void callback(int actionType, JSONObject data);
}
