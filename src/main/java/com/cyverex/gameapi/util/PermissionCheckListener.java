package com.cyverex.gameapi.util;

/**
 * Result of PermissionChecker: 0 granted (or nothing to ask), -1 denied, -2 the request could not
 * be made.
 */
public interface PermissionCheckListener {
	public void onChecked(int result);
}
