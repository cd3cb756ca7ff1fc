package com.cyverex.gameapi.http;

/**
 * The response of Http Request.
 */
public interface HttpResponseListener
{
	/**
	 * Called on HttpClient's worker thread with the response body.
	 */
	public abstract void onResponseCallback(String responseInfo);
}
