/*
 * Holds one identity-check result (an int flag, a birth string, an int type; defaults 0, empty and
 * 1) set by setIdentity, and getIdentity renders it as a JSON string nested under identityAuth.
 */
package com.cyverex.gameapi.util;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityAuth {

	private int isAuthenticated;
	private String birth;
	private int IdAuthType;
	
	public IdentityAuth()
	{
		isAuthenticated = 0;
		birth = "";
		IdAuthType = 1;
	}
	
	public void setIdentity(int isAuth, String strBirth, int type)
	{
		isAuthenticated = isAuth;
		birth = strBirth;
		IdAuthType = type;
	}
	
	public JSONObject formatIdentity()
	{
		JSONObject jsonIdentity = new JSONObject();
		try {
			jsonIdentity.putOpt("isAuthenticated", isAuthenticated);
			jsonIdentity.putOpt("birth", birth);
			jsonIdentity.putOpt("IdAuthType", IdAuthType);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return jsonIdentity;
	}
	
	public String getIdentity()
	{
		JSONObject jsonIdentity = formatIdentity();
		JSONObject json = new JSONObject();
		try
		{
			// putOpt skips null values, so when formatIdentity returns null the result is just {},
			// and a null birth likewise drops that key.
			json.putOpt("identityAuth", jsonIdentity);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		
		return json.toString();
	}
	
}
