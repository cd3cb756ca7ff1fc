/*
 * Connects the game's GameAPI platform layer to the UC game SDK: setup reads cpId, gameId,
 * serverId and debugMode from manifest metadata and starts SDK init, and the SDK reports back
 * through the receiver, whose event handlers set initSuccess, finish login, handle logout and
 * exit. Login trades the SDK session id with the game's login server for a pid, which becomes
 * accountId and goes back to the stored loginListener. Purchase asks the order server to sign the
 * order with that accountId before calling pay. gameLoginCallback caches role data that
 * getRayUserLvUp reuses, and isnativelogout tells the logout-success handler whether the game
 * started the logout.
 */
package com.cyverex.android.tank;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PlatformService;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidUCService extends PlatformService {
    /**
     * Player id on the platform, set by onServerLoginReturn or by a successful login exchange;
     * ucSdkPay sends it to the order-sign server.
     */
    private String accountId;

    //CP注册的应用序号（必填），由uc提供
    public static int cpId;
    //游戏编号（必填），由uc提供
    public static int gameId;
    //游戏服编号（必填），由uc提供
    public static int serverId;
    //是否打开调试模式，true - 打开调试模式，false - 关闭调试模式
    public static boolean debugMode;
    /**
     * Written only by the init success and failure events; login reads it before calling the SDK.
     */
    private boolean initSuccess = false;

    @Override
    public String onServerLoginReturn(JSONObject jsonObject) {
        try {
            // optString yields an empty string when pid is absent.
            accountId = jsonObject.optString("pid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setup(Activity activity, ActionListener actionListener) {
        parent = activity;
        this.initListener = actionListener;
        try {
            ApplicationInfo appInfo = parent.getPackageManager()
                    .getApplicationInfo(parent.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Bundle getInt and getBoolean return 0 and false for a missing key; these static
            // values are shared by every instance.
            cpId = appInfo.metaData.getInt("cpId");
            gameId = appInfo.metaData.getInt("gameId");
            serverId = appInfo.metaData.getInt("serverId");
            debugMode = appInfo.metaData.getBoolean("debugMode");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Init runs even when the metadata lookup failed, using whatever values the statics then
        // hold.
        ucSdkInit();
    }

    private void ucSdkInit() {
        try {
            ParamInfo gameParamInfo = new ParamInfo();
            gameParamInfo.setCpId(cpId);
            gameParamInfo.setGameId(gameId);
            gameParamInfo.setServerId(0);
            gameParamInfo.setEnablePayHistory(true);
            gameParamInfo.setEnableUserChange(true);
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("gameParams", gameParamInfo);
            sdkParams.put("debugMode", debugMode);
            // getDataString is null when the launching intent carries no data URI.
            sdkParams.put("pullup_info", parent.getIntent().getDataString());
            UCGameSdk.defaultSdk().initSdk(getCurrentActivity(), sdkParams);
            // 初始化，SDK异步初始化，请调用此方法后直接调用登录接口
            UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String login(JSONObject jsonObject, ActionListener actionListener) {
        loginListener = actionListener;

        // Before init succeeds, login only retries init and returns; a later call, made after
        // event 1 has set initSuccess, starts the SDK login.
        if (!initSuccess) {
            ucSdkInit();
            return "";
        }
        // The SDK login starts one second later on the Timer's own thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                ucSdkLogin();
            }
        }, 1000);

        return "";
    }

    private void ucSdkLogin() {
        try {
            // 登录接口
            UCGameSdk.defaultSdk().login(getCurrentActivity(), null);
        } catch (AliLackActivityException e) {
            // A missing activity or an uninitialized SDK is reported to the game as a user cancel.
            loginCancel();
            e.printStackTrace();
        } catch (AliNotInitException e) {
            loginCancel();
            e.printStackTrace();
        }
    }

    private void ucSdkLogout() {
        try {
            //注销SDK，请在游戏注销后调用
            UCGameSdk.defaultSdk().logout(getCurrentActivity(), null);
        } catch (Exception e) {

        }

    }

    @Override
    public String purchase(final StoreItem storeItem, ActionListener actionListener) {

        purchaseListener = actionListener;

        // ucSdkPay waits for the game server to sign the order, so it runs on its own thread, not
        // the UI thread; its Toast is posted to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ucSdkPay(storeItem);

            }
        }).start();

        return "";
    }

    private void ucSdkPay(StoreItem storeItem) {
        String orderInfo = formatDataCustomInfo(storeItem);
        // Order id built from the item's game ID and the current time in milliseconds; the same
        // value goes both to the sign server and to pay.
        String cpOrderId = storeItem.getGameID() + System.currentTimeMillis() + "";

        String signUrl = GameAPI.getConfigData("orderurl");
        // The server signs exactly this string, so amount, callbackInfo and cpOrderId must match
        // the pay parameters set below.
        String params = "accountId=" + accountId + "&amount=" + getTotalPrice(storeItem) + "&callbackInfo=" + orderInfo + "&cpOrderId=" + cpOrderId;
        String sign = GameAPI.sendSynRequestToServer(0, signUrl, params);
        // An empty or null reply ends the order: the player sees a Toast, posted to the UI thread
        // because this runs on the purchase thread, and pay is never called.
        if (TextUtils.isEmpty(sign)) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getCurrentActivity(), "生成订单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // 参数设置
        SDKParams sdkParams = new SDKParams();

        Map<String, Object> payParams = new HashMap<String, Object>();
        payParams.put("callbackInfo", orderInfo);
        // The amount is passed to the SDK as a string.
        payParams.put("amount", getTotalPrice(storeItem) + "");
        payParams.put("cpOrderId", cpOrderId);
        payParams.put("accountId", storeItem.getPlatformUID());
        payParams.put("signType", "MD5");
        sdkParams.putAll(payParams);
        sdkParams.put("sign", sign);
        try {
            // 支付接口，参数可使用SDKParams或者Bundle，但必须包含SDKParamKey中必须的key
            UCGameSdk.defaultSdk().pay(getCurrentActivity(), sdkParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String logout(JSONObject jsonObject, ActionListener actionListener) {
        // Set before logging out, so the logout-success event, routed to switchUser, is seen as
        // started by the game and sends no switch-to-login response.
        isnativelogout = true;
        try {
            ucSdkLogout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void destroy() {
        // The event receiver is unregistered before the base class teardown runs.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        super.destroy();
    }

    @Override
    public String onExit(JSONObject jsonObject, ActionListener actionListener) {
        // Kept for the platform layer; the result arrives as event 15, which ends the process, or
        // as event 16, which does nothing.
        exitListener = actionListener;
        ucSdkExit();
        return "";
    }

    private void ucSdkExit() {
        try {
            UCGameSdk.defaultSdk().exit(getCurrentActivity(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String forceUpdateApp(JSONObject jsonObject, ActionListener actionListener) {
        String url = jsonObject.optString("updateUrl");
        Uri uri = Uri.parse(url); // 地址
        // The update URL opens through ACTION_VIEW, handed to whatever app handles the link.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getCurrentActivity().startActivity(intent);

        return "";
    }

    /**
     * Role fields cached by gameLoginCallback and reused by getRayUserLvUp for each level-up
     * report.
     */
    private String roleId;
    private String userName;
    private String zoneID;
    private String zoneName;
    private String isNew;
    /**
     * True from a game-started logout until switchUser consumes it on the next logout-success
     * event.
     */
    private boolean isnativelogout = false;
    /**
     * Role creation time as a numeric string; it stays empty until gameLoginCallback runs.
     */
    private String regdate = "";

    @Override
    public String gameLoginCallback(JSONObject jsonObject) {
        System.out.println("gameLoginCallback data:" + jsonObject);
        roleId = jsonObject.optString("gameid");
        userName = jsonObject.optString("username");
        String userlv = jsonObject.optString("userlv");
        zoneID = jsonObject.optString("zoneid");
        zoneName = jsonObject.optString("zonename");
        isNew = jsonObject.optString("isnew");
        regdate = jsonObject.optString("regdate");

        // userlv and regdate must be numeric strings: an empty or non-numeric value makes
        // parseLong throw NumberFormatException here, before submitRoleData is reached.
        long roleLevel = Long.parseLong(userlv);
        long roleCTime = Long.parseLong(regdate);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", roleId);
        sdkParams.put("roleName", userName);
        sdkParams.put("roleLevel", roleLevel);
        sdkParams.put("roleCTime", roleCTime);
        sdkParams.put("zoneId", zoneID);
        sdkParams.put("zoneName", zoneName);
        try {
            // 角色提交接口，参数可使用SDKParams或者Bundle，但必须包含SDKParamKey中必须的key
            UCGameSdk.defaultSdk().submitRoleData(getCurrentActivity(), sdkParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public String getRayUserLvUp(JSONObject object) {
        System.out.println("getRayUserLvUp data:" + object);
        String userlv = object.optString("userlv");
        long roleLevel = Long.parseLong(userlv);
        // Only the level comes from the argument; everything else comes from the last
        // gameLoginCallback, which must therefore have run first, or the empty regdate makes
        // parseLong throw.
        long roleCTime = Long.parseLong(regdate);
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", roleId);
        sdkParams.put("roleName", userName);
        sdkParams.put("roleLevel", roleLevel);
        sdkParams.put("roleCTime", roleCTime);
        sdkParams.put("zoneId", zoneID);
        sdkParams.put("zoneName", zoneName);
        try {
            // 角色提交接口，参数可使用SDKParams或者Bundle，但必须包含SDKParamKey中必须的key
            UCGameSdk.defaultSdk().submitRoleData(getCurrentActivity(), sdkParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SDK is told first, then the base class result is returned.
        return super.getRayUserLvUp(object);
    }

    private void loginCancel() {
        // Sends RESULT_USER_CANCELED on the login action to the stored loginListener; used both
        // for SDK login failure and for exceptions while starting login.
        GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, formatCppData(APIDefine.RESULT_USER_CANCELED, null), loginListener);
    }

    // UC SDK event codes: 1 init success, 2 init failure, 4 login success, 5 login failure,
    // 7 order placed, 8 user left recharge page, 13/14 logout success/failure, 15 exit, 16 exit canceled
    private SDKEventReceiver receiver = new SDKEventReceiver() {

        // Each handler is tied to an SDK event by its Subscribe number, matching the codes listed
        // above.
        @Subscribe(event = 1)
        private void onInitSucc() {

            initSuccess = true;

            System.out.println("");
        }

        @Subscribe(event = 2)
        private void onInitFailed(String reason) {
            initSuccess = false;
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {
            switchUser();
        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {

        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            //获得SessionId，请使用此SessionId向游戏服务器CP Server验证Session合法性
            System.out.println("-------------------" + sid + "--------------------");
            try {
                String url = GameAPI.getConfigData("loginurl");
                // The session id goes to the login server as token; pid, nickname and loginTime
                // are sent empty, and pkg comes from the raycversion config entry.
                String params = "token=" + sid + "&pid=&nickname=&loginTime=&sign=v2&pkg=" + GameAPI.getConfigData("raycversion");
                String reply = GameAPI.sendSynRequestToServer(0, url, params);
                // An empty reply shows code -2 and an empty pid shows code -1; in both cases, and
                // for unparseable JSON, the listener gets no login response.
                if (TextUtils.isEmpty(reply)) {
                    Toast.makeText(getCurrentActivity(), "登录失败，请稍后重试,code:-2", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject replyJson = new JSONObject(reply);

                String nickname = replyJson.optString("nickname");
                String prefix = getPlatformPrefix();
                // The prefix is normally getPlatformPrefix, that is UC_; a nickname of exactly WDJ
                // switches it to WDJ_.
                if ("WDJ".equals(nickname)) {
                    prefix = "WDJ" + "_";
                }
                accountId = replyJson.optString("pid");
                if (TextUtils.isEmpty(accountId)) {
                    Toast.makeText(getCurrentActivity(), "登录失败，请稍后重试,code:-1", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject requestLoginData = formatDataLoginData("", accountId, "", "",
                        "v2", "4", 0, prefix, "", "", "");
                // The login data built from accountId and the prefix goes to loginListener as
                // RESULT_OK.
                GameAPI.outputResponse(APIDefine.ACTION_TYPE_LOGIN, formatCppData(APIDefine.RESULT_OK, requestLoginData), loginListener);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Subscribe(event = 5)
        private void onLoginFailed(String reason) {
            loginCancel();

        }

        @Subscribe(event = 15)
        private void onExit(String msg) {
            // Exit tears down the service, finishes the activity and ends the process with
            // System.exit(0).
            destroy();
            getCurrentActivity().finish();
            System.exit(0);
        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo info) {
            System.out.println(info.getOrderId());
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo info) {
            System.out.println(info.getOrderId());
        }

        @Subscribe(event = 16)
        private void onExitCanceled(String msg) {
            return;
        }

    };

    private void switchUser() {
        // A game-started logout only clears the flag; any other logout success sends the
        // switch-to-login response 500 ms later on a Timer thread.
        if (isnativelogout) {
            isnativelogout = false;
            return;
        }
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                GameAPI.outputResponse(APIDefine.ACTION_TYPE_SWITCH_TO_LOGIN_PAGE_FROM_SDK, null);
            }
        }, 500);

    }

    @Override
    public String getPlatformPrefix() {
        // Default account prefix; onLoginSucc replaces it for WDJ nicknames.
        return "UC_";
    }
}
