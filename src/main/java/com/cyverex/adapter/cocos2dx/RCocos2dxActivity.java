/*
 * Android activity base that passes the Cocos2d-x activity's lifecycle, intent, result,
 * saved-state, focus and permission callbacks on to GameAPI. The optional rActivityDelegate gets
 * activity results and saved state before GameAPI does. The back key becomes an exit API call, and
 * a resize reported through onSizeChanged_R is sent out as a screen-size-changed response. The
 * onMarket methods take a JSONObject and are empty here, so a subclass can override them.
 */
package com.cyverex.adapter.cocos2dx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PermissionChecker;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.RActivityDelegate;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class RCocos2dxActivity extends Cocos2dxActivity {

    public Handler handler;
    public RActivityDelegate rActivityDelegate;
    /**
     * True while a delayed resume-effect response is pending; it is set and cleared only by
     * onResume and the Runnable it posts.
     */
    private boolean isEffect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameAPI.onGamePause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameAPI.onGameRestart();
    }

    public void onStart() {
        super.onStart();
        GameAPI.onGameStart();
    }

    public void onStop() {
        super.onStop();
        GameAPI.onGameStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameAPI.onGameNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameAPI.onGameResume();

        // A Handler created here binds to the looper of the thread running onResume, the UI
        // thread, so the Runnable also runs there.
        Handler handler = new Handler();
        // The flag stops repeated resumes inside the 3000 ms window from queueing extra responses:
        // a resume at 0 ms posts one, a second resume at 1000 ms finds isEffect true and posts
        // nothing, and the flag clears at 3000 ms.
        if (!isEffect) {
            isEffect = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameAPI.outputResponse(APIDefine.ACTION_TYPE_RESUME_EFFECT, null, null);
                    isEffect = false;
                }
            }, 3000);
        }
    }

    public void onMarketSDKInit(JSONObject jsonObject) {
    }

    public void onMarketForRegist(JSONObject jsonObject) {

    }

    public void onMarketForBind(JSONObject jsonObject) {

    }

    public void onMarketForLaunch(JSONObject jsonObject) {

    }

    public void onMarketForLogin(JSONObject jsonObject) {

    }

    public void onMarketForPayment(JSONObject jsonObject) {

    }

    public void onMarketForPaymentSuccess(JSONObject jsonObject) {

    }

    public void onMarketForCreateRole(JSONObject jsonObject) {

    }

    public void onMarketSetAccount(JSONObject jsonObject) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate is optional and null until assigned; when present it sees the result before
        // GameAPI.
        if (null != rActivityDelegate) {
            rActivityDelegate.onActivityResult(requestCode, resultCode, data);
        }
        System.out.println("RCocos2dxActivity onActivityResult");
        GameAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != rActivityDelegate) {
            rActivityDelegate.onSaveInstanceState(outState);
        }
        GameAPI.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed: the exit request goes through GameAPI and true is returned, so
                // the default back handling does not run; every other key falls through to the
                // superclass.
                GameAPI.apiCall(APIDefine.ACTION_TYPE_EXIT, "", null);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    protected void onSizeChanged_R() {
        super.onSizeChanged_R();
        GameAPI.outputResponse(APIDefine.ACTION_TYPE_FX_SCEEN_SIZE_CHANGED,null,null);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GameAPI.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionChecker handles the result before GameAPI is told.
        PermissionChecker.instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        GameAPI.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
