/*
 * Sends HTTPS GET or POST requests through HttpsURLConnection and returns the response body as one
 * string, or null on any failure. The body is read line by line as UTF-8 and joined without line
 * breaks, so "a\nb" comes back as "ab". No connect or read timeout is set here.
 */
package com.cyverex.gameapi.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/*
* Https 请求
* */
public class HttpsUtils {
	
	private static final String Tag = "HttpsUtils";

	public static String getRequest(String url,String body) {
		return doRequest(url, "GET", body);
	}
	
	public static String postRequest(String url,String body) {
		return doRequest(url, "POST", body);
	}

	/**
	 * https 请求
	 * @param  url  请求的 url
	 * @param  method  get or post
	 * @param  body  请求的参数
	 */
	private static String doRequest(String url, String method, String body) {
		StringBuilder resultBuf = new StringBuilder();
		try {
			URL uri = new URL(url);
			HttpsURLConnection conn = (HttpsURLConnection) uri.openConnection();
			// 设置是否向connection输出 (POST only: a GET sends no body)
			conn.setDoOutput("POST".equalsIgnoreCase(method));
			conn.setDoInput(true);
			// 不使用缓存
			conn.setUseCaches(false);
			// 设置请求方式（GET/POST）
			conn.setRequestMethod(method);
			// GET connects here; POST connects when its output stream is opened below.
			if ("GET".equalsIgnoreCase(method))
				conn.connect();
			// 当有数据需要提交时
			if (null != body && conn.getDoOutput()) {
				// A GET never reaches this block because doOutput is false, so its body is
				// dropped.
				OutputStream outputStream = conn.getOutputStream();
				// 注意编码格式，防止中文乱码
				outputStream.write(body.getBytes("UTF-8"));
				outputStream.close();
			}
			// 将返回的输入流转换成字符串
			InputStream inputStream = conn.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(
					inputStream, "utf-8");
			BufferedReader bufferedReader = new BufferedReader(
					inputStreamReader);
			String str;
			// readLine strips the line terminators, so lines are joined directly.
			while ((str = bufferedReader.readLine()) != null) {
				resultBuf.append(str);
			}
			bufferedReader.close();
			inputStreamReader.close();
			// 释放资源
			inputStream.close();
			conn.disconnect();
			return resultBuf.toString();
		} catch (java.io.IOException e) {
			Log.e(Tag, "Connection timed out.");
			return null;
		} catch (Exception e) {
			Log.e(Tag, "https request error:");
			return null;
		}
	}
}
