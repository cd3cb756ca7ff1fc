/*
 * Plain mutable holder for one HTTP request: the URL, an integer request type, the body text and
 * the listener its answer goes to. Each field stays null or zero until its setter runs.
 */
package com.cyverex.gameapi.http;

/**
 * A request queued on HttpClient.
 */
public class HttpRequest
{
    private String url;
    /**
     * The type is a bare int, and no constants for its values are declared beside it.
     */
    private int requestType;
    private HttpResponseListener responseListener;
    private String requestData;

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public int getRequestType()
    {
        return requestType;
    }

    public void setRequestType(int requestType)
    {
        this.requestType = requestType;
    }

    public HttpResponseListener getResponseListener()
    {
        return responseListener;
    }

    public void setResponseListener(HttpResponseListener responseListener)
    {
        this.responseListener = responseListener;
    }

    public String getRequestData()
    {
        return requestData;
    }

    public void setRequestData(String requestData)
    {
        this.requestData = requestData;
    }
}
