package com.cyverex.gameapi.http;

/**
 * These values must stay equal to the literals 1 and 2 used in HttpRequestHelper.
 */
public class HttpRequestType {

    /** Http Get.
     */
    public static final int kHttpGet  = 1;
    /** Http Post.
     */
    public static final int kHttpPost = 2;
}
