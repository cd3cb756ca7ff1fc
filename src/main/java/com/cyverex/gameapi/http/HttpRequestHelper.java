/*
 * Builds and sends HTTP requests for callers. The asynchronous methods fill an HttpRequest with
 * the URL, type, listener and body, hand it to the HttpClient queue and return at once; the
 * listener later gets the response text on the worker thread. The synchronous methods call
 * HttpUtils on the calling thread and return its JSONObject holding "responseCode" and "data", or
 * null on failure.
 */
package com.cyverex.gameapi.http;

import org.json.JSONObject;

/*
 * http的请求 （get、post）
 * */
public class HttpRequestHelper {


    private static HttpRequestHelper helper;

    /**
     * Lazily created without a lock.
     */
    public static HttpRequestHelper getInstance() {
        if (helper == null) {
            helper = new HttpRequestHelper();
        }
        return helper;
    }

    /****************异步请求******************/
    /**
     * 异步 get 请求
     *
     * @param url
     * @param data
     * @param listener
     */
    public void sendAsyncHttpRequestGet(String url, String data, HttpResponseListener listener) {
        sendAsyncHttpRequest(url, data, listener, HttpRequestType.kHttpGet);
    }

    /**
     * 异步 post 请求
     *
     * @param url
     * @param data
     * @param listener
     */
    public void sendAsyncHttpRequestPost(String url, String data, HttpResponseListener listener) {
        sendAsyncHttpRequest(url, data, listener, HttpRequestType.kHttpPost);
    }

    private void sendAsyncHttpRequest(String url, String data, HttpResponseListener listener, int requestType) {
        HttpRequest request = new HttpRequest();
        request.setUrl(url);
        request.setRequestType(requestType);
        request.setResponseListener(listener);
        // For GET, HttpUtils uses only the URL, so this data is not sent.
        request.setRequestData(data);
        HttpClient.getInstance().send(request);


    }

    //-------------------------------------------------------------


    /*****************同步请求（接口返回的 json 数据）******************/

    /**
     * 同步的 get 请求
     *
     * @param url
     * @param data
     */
    public JSONObject sendHttpRequestGet(String url, String data) {
        return sendHttpRequest(url, data, HttpRequestType.kHttpGet);
    }

    /**
     * 同步的 post 请求
     *
     * @param url
     * @param data
     */
    public JSONObject sendHttpRequestPost(String url, String data) {
        return sendHttpRequest(url, data, HttpRequestType.kHttpPost);
    }

    /**
     * Runs on the caller's thread; on Android a call from the main thread throws inside HttpUtils,
     * which catches it and returns null.
     */
    private JSONObject sendHttpRequest(String url, String data, int requestType) {
        if (requestType == HttpRequestType.kHttpGet) {
            // data is ignored, so query parameters must already be in url, for example through
            // HttpUtils.buildURL.
            return HttpUtils.getHttp(url);
        }
        if (requestType == HttpRequestType.kHttpPost) {
            return HttpUtils.postData(url, data);
        }
        // Any type other than GET or POST yields null.
        return null;
    }
}
