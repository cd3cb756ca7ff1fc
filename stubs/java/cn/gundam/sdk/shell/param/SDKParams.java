/*
 * Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the
 * members that the app calls. It answers unpaid.
 */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/**
 * Named values handed to an SDK call.
 */
public class SDKParams extends HashMap<String, Object> {
}
