/*
 * Checks Android runtime permissions and reports one integer to a listener: 0 when all are granted
 * or there is nothing to ask, -1 when a request comes back with any denial or an empty result, and
 * -2 when the check throws. The list to check is either passed in or, if none is stored yet, read
 * from the app's manifest through its package info. On Android 6.0 and later, if any permission is
 * missing, the Activity is asked to request the whole list with request code 0. The host must then
 * pass its own permission results into onRequestPermissionsResult so that the stored listener is
 * called.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.cyverex.gameapi.util.PermissionCheckListener;

import java.util.Arrays;

/**
 * 动态权限检测(android6.x)
 */
public class PermissionChecker {

    /**
     * Created without locking on the first call to instance(), so the list and listener below are
     * shared by every caller.
     */
    private static PermissionChecker mInstance;
    /**
     * Kept between calls, so the two-argument checkPermission reuses whatever list was last passed
     * in or loaded from the manifest.
     */
    private String[] mPermissions = null;
    /**
     * Replaced on each check, so a result that arrives later goes to the most recent listener.
     */
    private PermissionCheckListener mCheckListener = null;
    /**
     * Results forwarded with any other request code are ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码


    public static PermissionChecker instance() {
        if (mInstance == null) {
            mInstance = new PermissionChecker();
        }
        return mInstance;
    }

    /**
     * A null or empty list means nothing to ask, and the check reports 0.
     */
    private boolean permissionIsEmpty() {
        return mPermissions == null || mPermissions.length == 0;
    }

    /**
     * 检测权限
     *
     * @param context
     * @param permissionSets
     * @param listener
     */
    public void checkPermission(Context context, String[] permissionSets, PermissionCheckListener listener) {
        // Passing null here makes the next step reload the list from the manifest.
        mPermissions = permissionSets;
        checkPermission(context, listener);
    }

    /**
     * 检测权限
     *
     * @param context
     * @param listener
     */
    public void checkPermission(Context context, PermissionCheckListener listener) {
        mCheckListener = listener;
        // The manifest is read only when no list is stored; a stored empty array is not reloaded.
        if (mPermissions == null) {
            try {
                //获取manifest中所有的权限
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                // This is null when the manifest requests no permissions, which permissionIsEmpty
                // treats as success.
                mPermissions = packageInfo.requestedPermissions;

                System.out.println("~~~permission list is " + Arrays.toString(mPermissions) + "~~~");
            } catch (PackageManager.NameNotFoundException e) {
                // On lookup failure the list stays null, and the check reports 0.
                e.printStackTrace();
            }
        }

        System.out.println(Arrays.toString(mPermissions));

        if (permissionIsEmpty()) {
            onPermissionChecked(0);
            return;
        }
        //sdk判断
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Any permission of the list that is not granted yet makes it prompt; when all are
                // granted, 0 is reported. Before Android 6.0, permissions are granted at install,
                // so 0 is reported.
                boolean allGranted = true;
                for (String permission : mPermissions) {
                    // &= evaluates every entry; for example, two granted and one denied leaves
                    // false.
                    allGranted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                }
                if (!allGranted) {
                    //请求所有待检测的权限
                    ((Activity) context).requestPermissions(mPermissions, PERMISSION_REQUEST_CODE);
                } else {
                    onPermissionChecked(0);
                }
            } else {
                onPermissionChecked(0);
            }
        } catch (Exception e) {
            // For example, when context is not an Activity, the cast throws and the result is -2.
            onPermissionChecked(-2);
        }
    }

    /**
     * 处理权限请求结果，并回调检测结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("permissionsResult", requestCode + "-----" + Arrays.toString(permissions));
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Every permission asked for must be granted. An empty array, as when the request
                // is cancelled, gives -1.
                boolean allGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
                }
                if (allGranted) {
                    onPermissionChecked(0);
                } else {
                    onPermissionChecked(-1);
                }
                break;
        }
    }

    /**
     * 回调权限检测的结果
     *
     * @param result
     */
    private void onPermissionChecked(int result) {
        // Without a listener the check still runs, but the result is dropped.
        if (mCheckListener == null) {
            return;
        }

        System.out.println("onPermissionChecked===" + result);
        mCheckListener.onChecked(result);
    }
}
