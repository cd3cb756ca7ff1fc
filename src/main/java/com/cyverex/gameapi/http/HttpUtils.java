/*
 * Makes synchronous HTTP calls through HttpURLConnection. The string-level getHttp and postData
 * methods open a connection with a 5 s connect and 10 s read timeout and read the body as text in
 * the given charset (UTF-8 by default). They return a JSONObject with "responseCode" and "data",
 * or null on any exception. The request-level overloads copy that object into an HttpResponse and
 * return 0 only for status 200, otherwise 1. GET returns null for any status other than 200. POST
 * keeps a non-200 status whose body can be read, such as 201, but error statuses make
 * getInputStream throw, which yields null.
 */
package com.cyverex.gameapi.http;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP操作的功能类，同步提交get，post方式的http请求
 *
 */
public class HttpUtils {
	public static final String Tag = "HttpUtils";
	/**
	 * Both timeouts are in milliseconds.
	 */
	public static final int ConnectTimeout = 5000;
	public static final int ReadTimeout = 10000;

	/**
	 * 拼接字符串
	 * @param baseUrl
	 * @param params
	 * @return
	 */
	public static String buildURL(String baseUrl, Map<String, String> params)
	{
		// For example, base "base" with params {a="1 2", b="x"} gives "base?a=1%202&b=x"; pair
		// order follows the map's iteration, and keys are not encoded.
		StringBuilder mainString = new StringBuilder();
		mainString.append(baseUrl);
		// A null map throws; an empty map returns baseUrl unchanged.
		if(!params.isEmpty()){
			mainString.append("?");
			for(Map.Entry<String, String> entry : params.entrySet()){
				// Values are URL-encoded (UTF-8), so spaces, '&', '=' and other text stay in their value.
				mainString.append(String.format("%s=%s&", entry.getKey(), Uri.encode(entry.getValue())));
			}

			// Drops the trailing '&' left by the last pair.
			mainString.deleteCharAt(mainString.length()-1);
		}
		return mainString.toString();
	}

	/**
	 * 提交post请求并把结果写入response
	 * @param request
	 * @param response
	 * @return 成功(200)返回0，否则返回1
	 */
	public static int postData(HttpRequest request, HttpResponse response) {
		// Stays 1 unless status 200 is seen; a null result from the request leaves the response
		// untouched.
		int returnValue = 1;

		JSONObject postInfo = postData(request.getUrl(), request.getRequestData());

		try {
			if (postInfo != null) {

				int responseCode = postInfo.getInt("responseCode");
				String data = postInfo.getString("data");

				response.setResponseCode(responseCode);
				response.setResponseData(data);

				if (responseCode == HttpURLConnection.HTTP_OK) {//200
					returnValue = 0;
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return returnValue;
	}

	/**
	 * Post请求
	 *
	 * @param url  	 地址
	 * @param data	 请求参数
	 */
	public static JSONObject postData(String url, String data) {
		return postData(url, data, "UTF-8");
	}

	/**
	 * Post请求
	 *
	 * @param urlreq  地址
	 * @param data	 请求参数
	 * @param code	 charset
	 */
	public static JSONObject postData(String urlreq, String data, String code) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			URL url = new URL(urlreq);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(ConnectTimeout);
			conn.setReadTimeout(ReadTimeout);
			conn.setDoOutput(true);// 使用 URL 连接进行输出
			conn.setDoInput(true);// 使用 URL 连接进行输入
			conn.setRequestMethod("POST");// 使用指定的方法
			conn.setUseCaches(false);// Post 请求不使用缓存
			// 自动跟随重定向
			conn.setInstanceFollowRedirects(true);

			conn.setRequestProperty("Content-Type", "json");
			conn.setRequestProperty("Charset", code);
			conn.connect();
			out = conn.getOutputStream();
			// The body is encoded with the given charset; null data throws here and the method
			// returns null.
			out.write(data.getBytes(code));
			out.flush();

			// Reading the status completes the exchange after the body has been flushed.
			int responseCode = conn.getResponseCode();
            System.out.println("post url ======= " + urlreq);
			System.out.println("post data ======= " + data);
            System.out.println("responseCode ======= " + responseCode);
			in = conn.getInputStream();

			// The whole body is read into memory.
			byte[] byteData = IOUtils.toByteArray(in);
			JSONObject resObj = new JSONObject();
			resObj.put("responseCode", responseCode);
			resObj.put("data", new String(byteData, code));

			return resObj;
		} catch (Exception e) {
			// Catches every exception, including an unknown charset name and JSON errors.
			Log.e(Tag, "Get data failed!");
			return null;
		} finally {
			// Runs on success and on failure; errors while closing are ignored.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static int getHttp(HttpRequest request, HttpResponse response){
        int returnValue = 1;

		// Only the URL is used, so the request's data is not sent.
		JSONObject getInfo = getHttp(request.getUrl());

        try {
            if (getInfo != null) {

                int responseCode = getInfo.getInt("responseCode");
                String data = getInfo.getString("data");

	            response.setResponseCode(responseCode);
	            response.setResponseData(data);

	            if (responseCode == HttpURLConnection.HTTP_OK) {//200
	                returnValue = 0;
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return returnValue;
    }


	/**
	 * Get请求
	 *
	 * @param urlreq  地址
	 */
	public static JSONObject getHttp(String urlreq) {
		return getHttp(urlreq,  "UTF-8");
	}

	/**
	 * Get请求
	 *
	 * @param urlreq  地址
	 * @param code    编码
	 */
	public static JSONObject getHttp(String urlreq, String code) {

		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			URL url = new URL(urlreq);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(ConnectTimeout);
			conn.setReadTimeout(ReadTimeout);
			conn.setDoOutput(false);// 不使用 URL 连接进行输出
			conn.setDoInput(true);// 使用 URL 连接进行输入
			conn.setUseCaches(false);// 不使用缓存
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Charset", code);
			conn.connect();

			int responseCode = conn.getResponseCode();
            System.out.println("get url ======= " + urlreq);
            System.out.println("responseCode ======= " + responseCode);
			JSONObject resObj = new JSONObject();
			resObj.put("responseCode", responseCode);

			// Returning null here makes the request-level getHttp return 1 without touching the
			// response.
			if (HttpURLConnection.HTTP_OK != responseCode) {//200
				Log.e(Tag, "GetHttp failed! error respone code: " + responseCode);
				return null;
			}
			else
			{
				in = conn.getInputStream();
				byte[] byteData = IOUtils.toByteArray(in);
				resObj.put("data", new String(byteData, code));
			}

			return resObj;
		} catch (Exception e) {
			Log.e(Tag, "Get data failed!");
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
