package com.cyverex.gameapi.util;

import org.json.JSONObject;

/**
 * The game's purchase request (action 11).
 */
public class StoreItem {

	private static final String KEY_ID = "id";
	private static final String KEY_ITEM_INDEX = "itemindex";
	private static final String KEY_SERVER_TIMESTAMP = "servertimestamp";
	private static final String KEY_THIRD_PAY = "thirdpay";
	private static final String KEY_COUNT = "count";

	private JSONObject data;

	public StoreItem(JSONObject jsonObject)
	{
		data = jsonObject;
	}

	public String getID() {
		return data.optString(KEY_ID);
	}

	/**
	 * "" when the request names no item index.
	 */
	public String itemIndex() {
		return data.optString(KEY_ITEM_INDEX);
	}

	public String getGameID() {
		return data.optString(APIDefine.ACTION_DATA_KEY_GAME_ID);
	}

	public String getZoneID() {
		return data.optString(APIDefine.ACTION_DATA_KEY_ZONE_ID);
	}

	public String getPlatformUID() {
		return data.optString(APIDefine.ACTION_DATA_KEY_PID);
	}

	public String getUserLv() {
		return data.optString(APIDefine.ACTION_DATA_KEY_USER_LEVEL);
	}

	public String getUserVIPLv() {
		return data.optString(APIDefine.ACTION_DATA_KEY_USER_VIPLEVEL);
	}

	public String getServerTimestamp() {
		return data.optString(KEY_SERVER_TIMESTAMP);
	}

	/**
	 * The literal "1" for a third-party payment, else the literal "0", so callers may compare with ==.
	 */
	public String getThirdPay() {
		return "1".equals(data.optString(KEY_THIRD_PAY)) ? "1" : "0";
	}

	/**
	 * The unit price times the count; the count is 1 when absent.
	 */
	public double getTotalPrice() {
		return data.optDouble(APIDefine.ACTION_DATA_KEY_PRICE) * data.optInt(KEY_COUNT, 1);
	}
}
