/*
 * Bridges the game's native layer and a pluggable PlatformService on Android through static
 * methods and shared static state. A setup overload records the Activity, loads the asset config
 * through openConfigFile and initConfig, and installs the service here and in PaymentManager. That
 * order matters, because most entry points dereference platformAPI and getConfigData reads config.
 * Native code calls apiCall with an action code and a JSON string, which is parsed once and routed
 * to the service, PaymentManager or a local helper, and a string comes back. Asynchronous results
 * go either to an ActionListener or, through outputResponse and apiResponse, onto the GL thread
 * for the native apiResponseToGame.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.pttracker.engine.PTPlatform;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.RayMetaUtil;
import com.cyverex.gameapi.util.StoreItem;
import com.rsdk.Util.devicehelper.DeviceHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GameAPI {
	/**
	 * Only the setup overloads assign this, so it stays null until one runs. The lifecycle
	 * forwarders and most apiCall cases use it without a null check.
	 */
	public static PlatformService platformAPI;
	/**
	 * Holds the parsed DOM of the decoded config. It stays null when openConfigFile yields no
	 * stream, and getConfigData then fails on its first lookup.
	 */
	private static Document config;
	/**
	 * Set from the tracker's completion callback, which runs after a post to the main looper. It
	 * can therefore still be false right after initPttracker returns.
	 */
	public static boolean isPTrackerInit;
	/**
	 * This Activity, set by setup, is used for assets, manifest meta-data, device ids and
	 * finish().
	 */
	private static Activity parent;
	/**
	 * Gates onExit: while it is false, onExit returns "" and does nothing. It starts true, and in
	 * this class only ACTION_TYPE_CAN_CLICK_RETURN sets it (back to true).
	 */
	public static boolean checkIfCanClickRet =true;

	/**
	 * Queues the result on the Cocos2dxGLSurfaceView renderer thread instead of calling native
	 * code on the caller's thread. Cocos2dxGLSurfaceView.getInstance() must already exist.
	 */
	public static void apiResponse(final int actionType, final String dataJSON){
		RRunnable run = new RRunnable(actionType,dataJSON);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(run);
	}

	/**
	 * Carries one action code and payload into queueEvent. The fields are public and are read when
	 * run() executes on the GL thread.
	 */
	public static class RRunnable implements Runnable{

		public RRunnable(int actionType, String dataJSON) {
			_actionType = actionType;
			_dataJSON = dataJSON;
		}
		public int _actionType;
		public String _dataJSON;

		public void run(){

				// Only Error is caught here, for example a native link failure. It is printed and
				// that response is dropped, while a RuntimeException still propagates.
				try {

					apiResponseToGame(_actionType,_dataJSON);

				}catch(Error err){

					System.out.println("~~~~~~~~~~~~~~"+err.getMessage());

				}

		}


	}

	//***************************************sdk api define***************************************//

	public static void setup(Activity activity , ActionListener actionListener ) {
		// This overload takes its service from getPlatformService, which just returns the current
		// platformAPI field. On a first call it therefore yields null, and nothing is set up; it
		// only re-installs a service assigned earlier.
		GameAPI.parent = activity;
		initConfig();
		platformAPI = GameAPI.getPlatformService();
		if(GameAPI.platformAPI!=null){
			platformAPI.setup( GameAPI.parent, actionListener );
			PaymentManager.instance().platform = platformAPI;
		}
	}

	/**
	 * Here the caller supplies the service. PaymentManager is wired before platformAPI.setup runs,
	 * and setUpZhichi is called after it.
	 */
	public static void setup(Activity activity, PlatformService servicePlatform, ActionListener actionListener) {
		parent = activity;
		initConfig();
		platformAPI = servicePlatform;
		if (platformAPI != null) {
			PaymentManager.instance().platform = platformAPI;
			platformAPI.setup(activity, actionListener);
			platformAPI.setUpZhichi(activity);
		}

	}

	/**
	 * Opens the tracker asset only to test that it exists; the stream is not kept. If it is
	 * missing, the flag is cleared and tracker init is skipped entirely.
	 */
	private static void initPttracker() {
		AssetManager assetManager = GameAPI.parent.getAssets();
		try {
			assetManager.open("PTTrackerSDK.xml");
		} catch (Exception e) {
			Log.e("GameAPI", "PTTrackerSDK.xml");
			isPTrackerInit = false;
			return;
		}
		// PTPlatform.init runs on the main thread, so this method returns before the outcome is
		// known.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					PTPlatform.init(parent, new PTPlatform.PlatformInitCompleteCallback() {
						@Override
						public void onPlatformInitComplete(int result) {
							// A result of 0 means success; any other value marks the tracker as
							// not initialised.
							if (result != 0) {
								isPTrackerInit = false;
								Log.e("PTTRACKER", "AnalyticspttrackSDK init fail");
							}else {
								isPTrackerInit = true;
								Log.d("PTTRACKER", "AnalyticspttrackSDK init success");
							}
						}
					});
				} catch (Exception e2) {
					isPTrackerInit = false;
					Log.w("GameAPI", "PTTrackerSDK.xml not found,e:" + e2.getMessage());
				}
			}
		});
	}

	/**
	 * This and the forwarders down to setCurrentAcitivity call platformAPI directly, so calling
	 * any of them before a service is installed throws NullPointerException.
	 */
	public static void onGameResume() {
		System.out.print("GameAPI onGameResume\n");
		platformAPI.onGameResume();
	}

	public static void onGamePause() {
		System.out.print("GameAPI onGamePause\n");
		platformAPI.onGamePause();
	}

	public static void onGameStart() {
		System.out.print("GameAPI onGameStart\n");
		platformAPI.onGameStart();
	}

	public static void onGameRestart() {
		System.out.print("GameAPI onGameRestart\n");
		platformAPI.onGameRestart();
	}

	public static void onGameStop() {
		System.out.print("GameAPI onGameStop\n");
		platformAPI.onGameStop();
	}

	public static void onGameDestory() {
		System.out.print("GameAPI onGameDestory\n");
		// The destroy hook is mapped onto the service's destroy().
		platformAPI.destroy();
	}

	public static void onGameNewIntent(Intent intent) {
		platformAPI.onGameNewIntent(intent);
	}

	public static void onSaveInstanceState(Bundle outState) {
		platformAPI.onSaveInstanceState(outState);
	}

	public static void onWindowFocusChanged(boolean hasFocus) {
		platformAPI.onWindowFocusChanged(hasFocus);
	}

	public static void setCurrentAcitivity(Activity activity) {
		platformAPI.setCurrentActivity(activity);
	}

	/**
	 * Parses dataJSON once. A null or empty string gives a null jsonObj silently, and malformed
	 * text also gives null after an error event. Cases that call jsonObj methods directly
	 * therefore need a non-empty payload. The listener is used only when it is an ActionListener;
	 * otherwise null is passed on.
	 */
	public static String apiCall(int actionType, String dataJSON, Object obListener) {
		// Actions that return nothing, including unknown codes, yield this empty string.
		String cReturn = "";
		// The name is reread from config on every call and gates the social cases below.
		String pname = getPlatformName();
		JSONObject jsonObj = getObjectFromJSON(dataJSON);
		ActionListener pListener = null;
		if (obListener != null && obListener instanceof ActionListener) {
			pListener = (ActionListener) obListener;
		}
		// handle the actionType. //
		switch (actionType) {

			case APIDefine.ACTION_TYPE_GET_PLATFORM:
				cReturn = pname;
				break;

			case APIDefine.ACTION_TYPE_PURCHASE:
				cReturn = purchase(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_CONSUMEPURCHASE:
				System.out.println("APIDefine.ACTION_TYPE_CONSUMEPURCHASE");
				cReturn = GameAPI.consumePurchase(jsonObj);
				break;

			case APIDefine.ACTION_TYPE_LOGIN:
				cReturn = login(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_BINDUSER:
				// The result is discarded here, unlike ACTION_TYPE_FB_BIND_ACCOUNT, which returns
				// bindAccount's string.
				platformAPI.bindAccount(jsonObj,pListener);
				break;

			// Handled exactly like ACTION_TYPE_LOGIN.
			case APIDefine.ACTION_TYPE_LOGIN_KUNLUN:
				cReturn = login(jsonObj, pListener);
				break;

			case APIDefine.ACTION_TYPE_EXIT:
				cReturn = onExit(jsonObj, pListener);
				break;

			case APIDefine.ACTION_TYPE_SEND_ACHIEVEMENT:
				platformAPI.sendAchievement(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_TOOLBAR:
				cReturn = onToolbar(jsonObj);
				break;

			case APIDefine.ACTION_TYPE_CHECKPAY:
				cReturn = GameAPI.checkPay(jsonObj, pListener);
				break;

			case APIDefine.ACTION_TYPE_ENTER_PLATFORM:
				cReturn = enterPlatform(jsonObj);
				break;

			case APIDefine.ACTION_TYPE_GM:
				cReturn = platformAPI.contactGM(jsonObj, pListener);
				break;

			case APIDefine.ACTION_TYPE_LOGOUT:
				platformAPI.logout(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_OPEN_URL:
				cReturn = platformAPI.openURLWithBrowser(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_OPEN_WEB_INAPP:
				cReturn = platformAPI.openUrlInApp(jsonObj, pListener);
				break;

			case APIDefine.ACTION_TYPE_GAME_LOGIN_CALL_BACK:
				cReturn = GameAPI.gameLoginCallback(jsonObj);
				break;
			case APIDefine.ACTION_TYPE_QUICKLOGINCALLBACK:
				platformAPI.quickLoginCallback(jsonObj);
				break;

			case APIDefine.ACTION_TYPE_FB_GET_FRIEND:
				// The name test repeats what checkIfHasVKFunction already checked, so the call
				// happens for those two platform names only.
				if (checkIfHasVKFunction() == true && (pname.equals("androidzhongshouyouru") || pname.equals("andgamesdealru"))) {
					GameAPI.platformAPI.getFriend(jsonObj);
				}
				break;
			case APIDefine.ACTION_TYPE_FB_GET_MYINFO:
				if (checkIfHasVKFunction() == true && (pname.equals("androidzhongshouyouru") || pname.equals("andgamesdealru"))) {
					GameAPI.platformAPI.getMyInfo(jsonObj);
				}
				break;
			case APIDefine.ACTION_TYPE_SHOWOFFERWALL:
				GameAPI.platformAPI.showOfferWall(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_SHOWCUSTOMPANEL:
				platformAPI.showCustomPanel(jsonObj, pListener);
				break;

			case APIDefine.ACTION_TYPE_FB_INVITE_FRIEND:
				// The invite is sent for a single platform name, and only when that name also
				// passes checkIfHasFacebookFunction.
				if (checkIfHasFacebookFunction() == true) {
					if (pname.equals("memoriki") == true) {
						GameAPI.platformAPI.inviteFriend(jsonObj, pListener);
					}
				}
				break;
			case APIDefine.ACTION_TYPE_FB_POST_FEED:
				// At most one branch fires, because the names differ. One name uses the JSON
				// overload, and another uses the six-argument overload. In that overload, missing
				// keys become "" through optString and callbackHandler becomes 0 through optInt.
				if (checkIfHasFacebookFunction() == true) {
					if (pname.equals("memoriki") == true) {
						GameAPI.platformAPI.postFeed(jsonObj, pListener);
					}
					if (pname.equals("efunandroidmemoriki") == true) {
						GameAPI.platformAPI.postFeed(jsonObj, pListener);
					} else if (pname.equals("androidtuerqi") == true) {
						GameAPI.platformAPI.postFeed(jsonObj.optString("name"), jsonObj.optString("caption"), jsonObj.optString("description"),
								jsonObj.optString("link"), jsonObj.optString("picture"), jsonObj.optInt("callbackHandler"));
					}
				}
				break;
			case APIDefine.ACTION_TYPE_FB_BIND_ACCOUNT:
				// bindAccount runs only when checkIfHasFacebookFunction is false. For the listed
				// names this action returns "" and does nothing.
				if (checkIfHasFacebookFunction() == true) {
				} else {
					cReturn = GameAPI.platformAPI.bindAccount(jsonObj,pListener);
				}
				break;
			case APIDefine.ACTION_TYPE_FACEBOOKLOGINCALLBACK:
				platformAPI.facebookLoginCallback(jsonObj);
				break;

			case APIDefine.ACTION_TYPE_UPDATE_USER_INFO:
				GameAPI.platformAPI.updateUserInfo(jsonObj);
				break;

			case APIDefine.ACTION_TYPE_SHOWLOGINCALLBACK:
				GameAPI.platformAPI.showLoginCallback(jsonObj);
				break;

			// The constant name is spelled TPYE as defined in APIDefine.
			case APIDefine.ACTION_TPYE_CHECKEMOJI:
				cReturn = GameAPI.platformAPI.filterEmoji(jsonObj);
				break;
			case APIDefine.ACTION_TYPE_LOADEND:
				cReturn = GameAPI.platformAPI.getLoadEnd(jsonObj);
				break;
			case APIDefine.ACTION_TYPE_ANTI_ADDICT:
				cReturn = GameAPI.platformAPI.antiAddict(jsonObj,pListener);
				break;
			case APIDefine.ACTION_TYPE_QUICKLOGIN:
				platformAPI.quickLogin(jsonObj,pListener);
				break;
			case APIDefine.ACTION_TYPE_SHOWFORUM:
				platformAPI.showForum( jsonObj, pListener );
				break;
			case APIDefine.ACTION_TYPE_FX_SET_LANGUAGE:
				platformAPI.setLanguage( jsonObj, pListener );
				break;
			case APIDefine.ACTION_TYPE_FX_GET_LANGUAGE:
				cReturn = platformAPI.getLanguage();
				break;
			case APIDefine.ACTION_TYPE_SHOWLINE:
				platformAPI.showLine(jsonObj,pListener);
				break;
			case APIDefine.ACTION_TYPE_FX_EXIT_GAME_CONFIRM:
				// Releases the service, finishes the Activity and ends the process, the same
				// sequence as killGame. The break after it is not reached once the process is
				// gone.
				if(platformAPI !=null){
					platformAPI.destroy();
				}
				GameAPI.parent.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
				break;
			case APIDefine.ACTION_TYPE_GET_CHANNELID:
				cReturn = platformAPI.getChannelID();
				break;
			case APIDefine.ACTION_TYPE_GETDEVICEID:
				cReturn = getDeviceID();
				break;
			case APIDefine.ACTION_TYPE_CLOSE_WEBVIEW:
				platformAPI.removeWebView();
				break;
			// This code is accepted but does nothing and returns "".
			case APIDefine.ACTION_TYPE_RAY_STAT_COMMON:
				break;
			case APIDefine.ACTION_TYPE_GET_LOCAL:
				cReturn = platformAPI.getLocaleName();
				break;
			case APIDefine.ACTION_TYPE_FX_GET_META_PARMS:
				// Missing key or valuetype fields reach RayMetaUtil as "" because optString is
				// used.
				cReturn = RayMetaUtil.getMetaValue(parent, jsonObj.optString("key"), jsonObj.optString("valuetype"));
				break;
			case APIDefine.ACTION_TYPE_GET_MOBILE_INFO:
				cReturn = getUserMobileInfo();
				break;
			case APIDefine.ACTION_TYPE_GET_TEST_MOBILE_INFO:
				cReturn = getTestUserMobileInfo();
				break;
			case APIDefine.ACTION_TYPE_HAS_SWITCHACCOUNT:
				cReturn = platformAPI.isHasSwitchAccount();
				break;
			case APIDefine.ACTION_TYPE_FX_FORCE_UPDATE_APP:
				platformAPI.forceUpdateApp(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_GET_LOADPATH:
				cReturn = getLoadPath(jsonObj);
				break;
			case APIDefine.ACTION_TYPE_GET_CVERSION:
				cReturn = platformAPI.getCVersion();
				break;
			case APIDefine.ACTION_TYPE_RAY_ENCRYPTREQUEST:
				// Returns "0" when rayencrypt is absent from the config.
				cReturn = isEncryptRequest();
				break;
			case APIDefine.ACTION_TYPE_USER_LEVEL_UP:
				cReturn = getRayUserLvUp(jsonObj);
				break;
			case APIDefine.ACTION_TYPE_RAY_NOVICEGUIDESTART:
				cReturn = getRayNoviceGuideStart();
				break;
			case APIDefine.ACTION_TYPE_RAY_NOVICEGUIDEEND:
				cReturn =getRayNoviceGuideEnd();
				break;
			case APIDefine.ACTION_TYPE_GET_ANDROIDID:
				cReturn = getAndroidID();
				break;
			case APIDefine.ACTION_TYPE_SHOW_FLOAT_BALL:
				platformAPI.showFloatBall(jsonObj);
				break;
			case APIDefine.ACTION_TYPE_TRACKEVENT:
				// getString and getJSONObject throw when name or data is missing. The exception is
				// printed, no event is sent, and "" is returned.
				try {
					String event = jsonObj.getString("name");
					JSONObject data = jsonObj.getJSONObject("data");
					platformAPI.sendTrackEvent(event, data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case APIDefine.ACTION_TYPE_BDPUSH_UNBIND:
				// BPushStop has an empty body, and BPushStart only logs when the key is missing,
				// so these cases have no other effect here.
				BPushStop();
				System.out.println("apicall : ACTION_TYPE_BDPUSH_UNBIND");
				break;
			case APIDefine.ACTION_TYPE_BDPUSH_BIND:
				System.out.println("apicall : ACTION_TYPE_BDPUSH_BIND");
				BPushStart();
				break;
			case APIDefine.ACTION_TYPE_SETTINGWINDOW_CLOSE:
				platformAPI.onSettingWindowClose();
				break;
			case APIDefine.ACTION_TYPE_SETTINGWINDOW_OPEN:
				platformAPI.onSettingWindowOpen();
				break;
			case APIDefine.REQUEST_PLAYER_REALNAME_AUTH_INFOR:
				platformAPI.doRequestPlayerRealNameAuthInfor();
				break;
			case APIDefine.ACTION_TPYE_GETANDROIDOSVERSION:
				cReturn = platformAPI.getAndroidOSVersion(jsonObj,pListener);
				break;
			case APIDefine.ACTION_TYPE_CAN_CLICK_RETURN:
				// This reopens the exit gate checked by onExit.
				GameAPI.checkIfCanClickRet=true;
				break;
			case APIDefine.ACTION_TYPE_LOGIN_SERVER_RETURN:
				platformAPI.onServerLoginReturn(jsonObj);
				break;
			case APIDefine.ACTION_TYPE_LOGINWITHMULTICHANNEL:
				platformAPI.loginWithMultiChannel(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_GOOGLE_LOGIN:
				platformAPI.googleLogin(jsonObj, pListener);
				break;
			// Both codes are acknowledged with "" and call nothing.
			case APIDefine.ACTION_TYPE_FB_LOGIN:
			case APIDefine.ACTION_TYPE_FB_LOGOUT:
				break;
			case APIDefine.ACTION_TYPE_CUSTOMACTION:
				cReturn = platformAPI.customAction(jsonObj, pListener);
				break;
			case APIDefine.ACTION_TYPE_STARTZHICHICUSTOMERSERVICE:
			case APIDefine.ACTION_TYPE_GETZHICHIUNREADMESSAGENUM:
				// Both codes go through customAction after logging the payload. jsonObj.toString()
				// throws if no payload was sent.
				Log.d("GameAPI", jsonObj.toString());
				cReturn = platformAPI.customAction(jsonObj, pListener);
				break;
			default:
				// Unknown codes are only printed, and the result stays "".
				System.out.println("error,no this action type :" + String.valueOf(actionType));
				break;
		}

		return cReturn;
	}

	//***************************************sdk api define***************************************//

	public static void initCustomFunctions(Bundle savedInstanceState,
                                           Activity activity ) {
		// Both calls are made for their side effects only; their results are discarded. Both read
		// config, so it must already be loaded.
		GameAPI.getPlatformName();
		GameAPI.checkIfHasFacebookFunction();
	}
	//***************************************customs define***************************************//
	public static String BDPushKeyName ="BDPush_api_key";
	/**
	 * Manifest meta-data name read by checkIfHasBDPushFunction.
	 */
	public static String BDPushPower ="BDPushPower";
	public static boolean tuType  =false;
	/**
	 * Returns true only when the meta value equals "On" exactly, with case significant. Null or
	 * any other value gives false.
	 */
	public static boolean checkIfHasBDPushFunction(){

		String BDPushPw=RayMetaUtil.getMetaValue(parent, BDPushPower, "string");
		if(BDPushPw == null){
			return false;
		}else if(BDPushPw.equals("On")){
			return true;
		}else{
			return false;
		}
	}

	public static void BPushStart() {
       // The key is read from manifest meta-data, and the only effect is an error log when it is
       // null or empty.
       String key = RayMetaUtil.getMetaValue(parent, BDPushKeyName ,"string");
       if(key ==null || "".equals(key)){
           Log.e("GameApi", "BDPush_api_key is empty,please add BDPush_api_key in your androidmanifest");
       }
	}

	public static void BPushStop() {
	}

	public static void onActivityResult(int requestCode,
		int resultCode, Intent data) {
		// Unlike the lifecycle forwarders, this one is null-checked and is a no-op when no service
		// is installed.
		if(platformAPI!=null){
				System.out.println("platformAPI onActivityResult");
				platformAPI.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * A listener receives the JSONObject synchronously on the calling thread. Without one, the
	 * object is serialized (null becomes "") and queued for native code on the GL thread.
	 */
	public static void outputResponse(int actionType ,JSONObject dataJSON,
	ActionListener actionListener){
		if(actionListener != null){
		 	actionListener.callback(actionType, dataJSON );
		}else{
			if(dataJSON !=null){
				GameAPI.apiResponse(actionType, dataJSON.toString());
			}else{
				GameAPI.apiResponse(actionType, "");
			}
		}
	}

	/**
	 * This overload never uses a listener; null becomes "" before it is queued.
	 */
	public static void outputResponse(int actionType,String dataJSON){
	    if(dataJSON !=null){
	        GameAPI.apiResponse(actionType, dataJSON);
	    }else{
	        GameAPI.apiResponse(actionType, "");
	    }
	}


	//***************************************helper api***************************************//
	public static String sendSynRequestToServer(int controllerID, String url, String params) {
		// A null params is passed to native code as "".
		return apiSendRequestToGame(controllerID,url,params == null ? "" : params);
	}

	public static String callApiWithRetToGame(int actionType,
			JSONObject optDataJSON) {

		// Null becomes "" so native code always receives a string.
		String datajson = optDataJSON == null ? "" : optDataJSON.toString();

		return callApiWithRetToGame(actionType, datajson);
	}

	/**
	 * These are implemented in the game's native library, which must be loaded before any of them
	 * is called. openConfigFile calls callApiWithRetToGame during setup.
	 */
	public static native void apiResponseToGame(int actionType, String jsonData);
	public static native String apiSendRequestToGame(int controllerID, String url, String params);
	public static native String callApiWithRetToGame(int actionType, String jsonData);

	public static void errorHandler(int errCode, String message) {

		// putOpt skips a null value, so a null message gives {"code":N} with no message key.
		JSONObject jsobj_Result = new JSONObject();
		try {
			jsobj_Result.putOpt("code", errCode);
			jsobj_Result.putOpt("message", message);
		} catch (JSONException e) {

		}

		// The listener is null, so the error always takes the GL-thread path under
		// ACTION_TYPE_ERROR.
		GameAPI.outputResponse(APIDefine.ACTION_TYPE_ERROR, jsobj_Result , null);

	}

	/**
	 * code is always set, and data is added unless obData is null or an empty String. For example,
	 * (0, "") gives {"code":0}, while (1, "ok") gives {"code":1,"data":"ok"}. A JSON failure emits
	 * error 5 and returns whatever was filled so far.
	 */
	public static JSONObject formatCppData(int code, Object obData) {
		JSONObject jsObj = new JSONObject();
		try {
			jsObj.putOpt("code", code);
			if (obData != null) {
				if (obData instanceof String) {
					String strData = (String) obData;
					if (!strData.isEmpty()) {
						jsObj.putOpt("data", obData);
					}
				} else {
					jsObj.putOpt("data", obData);
				}
			}
		} catch (JSONException jsE) {
			errorHandler(5, "Format json data error!");
		}
		return jsObj;
	}

	//***************************************step helper api***************************************//

	public static String getConfigData(String strName) {
		// Requires initConfig to have produced config; otherwise the lookup throws.
		System.out.println("key==>" + strName);
		NodeList nList = GameAPI.config.getElementsByTagName(strName);
		if (nList.getLength() <= 0)
			return "";
		// Only the first matching element's first child node is read; an empty element gives "".
		Node nC = nList.item(0);
		Node ndVal = nC.getFirstChild();
		if (ndVal == null)
			return "";
		String strVal = ndVal.getNodeValue();
		// Strips one leading and one trailing double quote. For example, "\"abc\"" becomes abc.
		// Because indexOf finds the first quote, a trailing quote is removed only when no other
		// quote remains before it.
		if (strVal.indexOf("\"") == 0) {
			strVal = strVal.substring(1, strVal.length());
		}
		if (strVal.indexOf("\"") == strVal.length() - 1) {
			strVal = strVal.substring(0, strVal.length() - 1);
		}
		return strVal;
	}

	public static PlatformService getPlatformService() {
		// Returns the field as it is; it never creates a service.
		return GameAPI.platformAPI;
	}

	private static String purchase(JSONObject jsonObj, ActionListener pListener) {
		// The payload becomes a StoreItem and PaymentManager handles the purchase with the service
		// that setup gave it.
		StoreItem item = new StoreItem(jsonObj);
		return PaymentManager.instance().purchase(item,pListener);
	}

	private static String login(JSONObject jsonObj, ActionListener pListener) {
		return GameAPI.platformAPI.login(jsonObj,pListener);
	}

	private static String gameLoginCallback(JSONObject jsonObj) {
		return GameAPI.platformAPI.gameLoginCallback(jsonObj);
	}

	private static String consumePurchase(JSONObject jsonObj ) {
		return GameAPI.platformAPI.consumePurchase(jsonObj);
	}

	private static String onExit( JSONObject jsonObj, ActionListener pListener)
	{
		// While the gate is closed, exit requests are ignored and no listener is called.
		if(checkIfCanClickRet==false){
			return "";
		}
		// When PaymentManager.onExit reports true, the request is consumed. The listener gets
		// EVENT_ID_CLOSE_CHILD under ACTION_TYPE_EXIT, and the service's onExit is not reached.
		if(PaymentManager.instance().onExit())
		{
			if(pListener!=null)
			{
				JSONObject jsObjRet = new JSONObject();
				try
				{
					jsObjRet.put("code", APIDefine.EVENT_ID_CLOSE_CHILD);
				}catch(JSONException e)
				{

				}
				pListener.callback(APIDefine.ACTION_TYPE_EXIT, jsObjRet);
			}
			return "";
		}
		return GameAPI.platformAPI.onExit(jsonObj, pListener);
	}

	private static String onToolbar(JSONObject jsonObj) {
		return GameAPI.platformAPI.onOperateToolbar(jsonObj);
	}

	private static String checkPay(JSONObject jsonObj, ActionListener pListener ) {
		return GameAPI.platformAPI.checkPay(jsonObj, pListener);
	}

	private static String enterPlatform(JSONObject jsonObj) {
		return GameAPI.platformAPI.enterPlatform(jsonObj);
	}

	private static JSONObject getObjectFromJSON(String strJSON) {
		JSONObject jsObj = null;
		try {
			// An absent payload is not an error and returns null without reporting anything.
			if (strJSON == null || strJSON.equals(""))
				return jsObj;

			jsObj = new JSONObject(strJSON);
		} catch (JSONException jsE) {
			// Malformed JSON reports error 5 with an empty message and yields null.
			errorHandler(5, "");
		}
		return jsObj;
	}

	private static void initConfig(){
		// A null stream (missing asset, empty file or any failure in openConfigFile) leaves config
		// unchanged. Parse errors are printed and also leave it unchanged.
		InputStream is = openConfigFile(GameAPI.parent	, "rjoyconfig.xml");
		if(is==null){
			return;
		}else{
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder;
			try {

				builder = factory.newDocumentBuilder();
				try {
					config = builder.parse(is);
				} catch (SAXException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
		}
	}

	private static String getUserMobileInfo() {
		String strMobileInfo = "Unknown";
		try{
			// The three fields are joined with ";!;". "Unknown" is returned if reading them
			// throws.
			strMobileInfo = Build.BRAND + ";!;" + Build.MODEL + ";!;" + Build.VERSION.RELEASE;
		}catch(Exception e){

		}catch(Error err){

		}
		return strMobileInfo;
	}

	private static String getAndroidID() {
		String strMobileInfo = "Not get AndroidID";
		try{

			// The default string is kept only when the lookup throws.
			strMobileInfo = Settings.Secure.getString( GameAPI.parent.getContentResolver() ,Settings.Secure.ANDROID_ID);

		}catch(Exception e){

		}catch(Error err){

		}
		return strMobileInfo;
	}


	private static String getLoadPath(JSONObject jsobj){
		String strValue = "";
		try{
			// A missing iftest throws and yields "". Values other than 0 and 1 also yield "".
			// jsobj itself must be non-null.
			int ifTemp = jsobj.getInt("iftest");
			if(ifTemp==0){
				strValue = getConfigData("rayloadpath");
			}else if(ifTemp==1){
				strValue = getConfigData("rayloadpathtest");
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return strValue;
	}

	private static String isEncryptRequest(){
		// getConfigData returns "" rather than null for a missing key, so the empty check is the
		// case that applies.
		String strValue = getConfigData("rayencrypt");
		if(strValue==null||strValue.equals("")){
			return "0";
		}
		return strValue;
	}

	private static String getRayUserLvUp(JSONObject jsobj){
		return GameAPI.platformAPI.getRayUserLvUp(jsobj);
	}

	private static String getRayNoviceGuideStart(){
		return GameAPI.platformAPI.getRayNoviceGuideStart();
	}

	private static String getRayNoviceGuideEnd(){
		return GameAPI.platformAPI.getRayNoviceGuideEnd();
	}

	private static String getTestUserMobileInfo(){
		String strMobileInfo = "Unknown";
		try{
			String brand = Build.BRAND;
			String model = Build.MODEL;
			String osVer = Build.VERSION.RELEASE;
			// Keeps only major.minor of the OS version and then removes all spaces. For example,
			// BRAND "A B", MODEL "X1" and RELEASE "8.1.0" give "AB__X1__8.1", while RELEASE "11"
			// stays "11".
			String[] osSeg = osVer.split("\\.");
			osVer = ((osSeg != null)&&(osSeg.length>1))?(osSeg[0] + "." + osSeg[1]):osVer;
			strMobileInfo = brand + "__" + model + "__" + osVer;
			strMobileInfo = strMobileInfo.replace(" ","");
		}catch(Exception e){

		}catch(Error err){

		}
		return strMobileInfo;
	}

	public static boolean checkIfHasFacebookFunction() {
		String pname = getPlatformName();
		// Matching is exact and case-sensitive against a fixed list. A missing platform entry
		// gives "", which matches none, so the result is false.
		if (pname.equals("googleplay") == true
				|| pname.equals("memoriki") == true
				|| pname.equals("efunandroidtw") == true
				|| pname.equals("efunandroiddny") == true
				|| pname.equals("androidsevenga") == true
				|| pname.equals("androidkunlun") == true
				|| pname.equals("androidlongzhong") == true
				|| pname.equals("androidlongzhong2") == true
				|| pname.equals("efunandroidmemoriki") == true
				|| pname.equals("efunandroid360") == true
				|| pname.equals("efunandroidnm") == true
				|| pname.equals("efunandroidnmopera") == true
				|| pname.equals("androidzhongshouyouko") == true
				|| pname.equals("andgamesdealko") == true
				|| pname.equals("android360ausgoogle") == true
				|| pname.equals("androidkunlun1mobile") == true
                || pname.equals("androidarab") == true
				|| pname.equals("androidfeiliutw") == true
                || pname.equals("androidfltwmycard") == true
				|| pname.equals("androidom2") == true
				|| pname.equals("androidkunlunz") == true
                || pname.equals("androidzhenhaowan") == true
				|| pname.equals("androidnpko") == true
				|| pname.equals("androidfeiliude") == true
				|| pname.equals("androidzhwxingma") == true
				|| pname.equals("androidfeiliutw3") == true
				|| pname.equals("androidtuerqi") == true
				|| pname.equals("efunandroidhuashuo") == true|| pname.equals("androidyuenan")
				|| pname.equals("androidyuenan2")
				|| pname.equals("androidklfy") ) {
			return true;
		}

		return false;
	}

	public static boolean checkIfHasVKFunction() {
		String pname = getPlatformName();

		// Returns true only for the same two names that apiCall also tests in the friend and info
		// cases.
		if (pname.equals("androidzhongshouyouru") == true || pname.equals("andgamesdealru") == true) {
			return true;
		}

		return false;
	}


	public static String getSDKName() {
		// Falls back to the platform entry when sdk_name is missing or empty.
		String strValue = getConfigData("sdk_name");
		if(strValue ==null || strValue.equals("")){
			strValue = getConfigData("platform");
		}

		return strValue;
	}

	public static String getPlatformName() {
		return GameAPI.getConfigData("platform");
	}

	public static String getDeviceID() {
		String deviId;
		try {
			// Any exception from DeviceHelper gives "".
			deviId = DeviceHelper.getUdid(parent);
		}catch (Exception e){
			deviId = "";
		}
		return deviId;
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.e("GameAPI onRequestPermissionsResult", requestCode + "-----" + Arrays.toString(permissions));
			// This is null-checked, so permission results are dropped when no service is
			// installed.
			if (GameAPI.platformAPI != null) {
				GameAPI.platformAPI.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
	}

	public static void killGame() {
		// The service is released first, then the Activity is finished, then this process is
		// killed.
		if (GameAPI.platformAPI != null) {
			GameAPI.platformAPI.destroy();
		}
		GameAPI.parent.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * Reads the asset line by line and concatenates the lines with separators dropped. An empty
	 * file returns null without calling native code. Any exception returns null after a "NOT
	 * FOUND" warning, including a missing asset, absent manifest meta-data or a null native reply.
	 */
	public static InputStream openConfigFile(Context ct, String filePath) {
		String strXMLConfig = null;
		InputStream is = null;
		try {
			StringBuilder buf=new StringBuilder();
			InputStream json= ct.getAssets().open(filePath);
			BufferedReader in= new BufferedReader(new InputStreamReader(json));
			String str;
			try{
				while ((str = in.readLine()) != null) {
					buf.append(str);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			strXMLConfig=buf.toString();
			if(!strXMLConfig.isEmpty()){
				ApplicationInfo appInfo = ct.getPackageManager().getApplicationInfo(ct.getPackageName(), PackageManager.GET_META_DATA);
				// metaData is null when the manifest has no meta-data at all; the getString call
				// then throws and the outer catch returns null.
				String fSHA1 = appInfo.metaData.getString("rjoyconfig");
				System.out.println("fSHA1======"+fSHA1);
				JSONObject jsd = new JSONObject();
				try {
					jsd.putOpt("encryptstr", strXMLConfig);
				} catch (JSONException e) {
					errorHandler(5, "Format json data error!");
				}
				// The whole file content is wrapped as {"encryptstr": ...} and passed to native
				// action 7003. Native action 7002 receives the same object on a match.
				String rSHA1 = callApiWithRetToGame(7003, jsd);
				System.out.println("rSHA1======"+rSHA1);

				// On a match, the native 7002 result becomes the stream in the platform default
				// charset. On a mismatch, killGame ends the process.
				if (rSHA1.equals(fSHA1)) {
					String temp = callApiWithRetToGame(7002, jsd);
					is = new ByteArrayInputStream(temp.getBytes());
				} else {
					System.out.println("SHA-1 error! kill game");
					killGame();
				}
			}

		}catch (Exception e){
			Log.w("TIPS", filePath + " NOT FOUND!");
			return is;
		}
		return is;
	}

	//***************************************step helper api***************************************//

}
