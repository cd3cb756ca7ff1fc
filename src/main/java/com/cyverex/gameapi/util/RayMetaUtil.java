package com.cyverex.gameapi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class RayMetaUtil {

	/**
	 * The value of meta-data key, read as valueType ("string", "int", "boolean" or "float") and
	 * given as a String; null when the key or the meta-data is absent.
	 */
	public static String getMetaValue(Context context, String key, String valueType) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta == null || !meta.containsKey(key)) {
				return null;
			}
			if ("int".equals(valueType)) {
				return String.valueOf(meta.getInt(key));
			} else if ("boolean".equals(valueType)) {
				return String.valueOf(meta.getBoolean(key));
			} else if ("float".equals(valueType)) {
				return String.valueOf(meta.getFloat(key));
			}
			return meta.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
