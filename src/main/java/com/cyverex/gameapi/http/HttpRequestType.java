package com.cyverex.gameapi.http;

public class HttpRequestType {

    /** Http Get.
     */
    public static final int kHttpGet  = 1;
    /** Http Post.
     */
    public static final int kHttpPost = 2;
}
