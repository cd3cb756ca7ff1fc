/*
 * Pairs a result with the HttpRequest given at construction. Setters fill in the success flag,
 * status code and body text afterwards, and the body is read back through getResponseData.
 */
package com.cyverex.gameapi.http;

/**
 * The response to an HttpRequest.
 */
public class HttpResponse
{
    private HttpRequest httpRequest;
    private boolean succeed;
    private int responseCode;
    private String responseData;

    public HttpResponse(HttpRequest request)
    {
        httpRequest = request;
    }

    public HttpRequest getHttpRequest()
    {
        return httpRequest;
    }

    public void setSucceed(boolean value)
    {
        succeed = value;
    }

    public void setResponseCode(int value)
    {
        responseCode = value;
    }

    public void setResponseData(String value)
    {
        responseData = value;
    }

    public String getResponseData()
    {
        return responseData;
    }
}
