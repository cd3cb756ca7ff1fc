/*
 * Game entry activity: it registers AndroidUCService with GameAPI and sets up custom functions,
 * and its static block loads the cocos2dlua native library when the class loads.
 */
package com.cyverex.android.tank;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cyverex.adapter.cocos2dx.RCocos2dxActivity;
import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;

import org.json.JSONObject;

public class Tank extends RCocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing task to the front finishes this new instance at
        // once, skipping GameAPI setup.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i("Tank", "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            finish();
            return;
        }
        try {
            GameAPI.setup(this, new AndroidUCService(), new ActionListener() {
                @Override
                public void callback(int actionCode, JSONObject data) {
                    // Action code 717 from the platform layer re-runs onResume, which notifies
                    // GameAPI again.
                    if (actionCode == 717) {
                        Tank.this.onResume();
                    }
                }
            });
            GameAPI.initCustomFunctions(savedInstanceState, this);
        } catch (Error e) {
            Log.d("111", e.getMessage());
        }
    }

    static {
        System.loadLibrary("cocos2dlua");
    }
}
