package com.cyverex.gameapi.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.APIDefine;

/**
 * Listens for the customer-service broadcast "sobot_unreadCountBrocast" (更新未读消息条数) and hands the
 * new unread count to the game as response 9044.
 */
public class ShareSobotReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int noReadCount = intent.getIntExtra("noReadCount", 0);
        GameAPI.outputResponse(APIDefine.ACTION_TYPE_GETZHICHIUNREADMESSAGENUM, GameAPI.formatCppData(APIDefine.RESULT_OK, String.valueOf(noReadCount)), null);
    }
}
