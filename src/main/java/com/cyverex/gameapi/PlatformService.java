/*
 * Bridges game calls to native Android services for one platform. Subclasses supply setup and
 * purchase and override whichever of the many default methods return "" or do nothing. Several
 * paths report back to the game, either by returning a string or by calling GameAPI.outputResponse
 * or GameAPI.apiCall. State is shared across calls: the static parent activity, the optional
 * currentAct, the customer-service flags set by setUpZhichi and later read by customAction and
 * destroy, and the isShow flag that userAgreement clears and its confirm button sets again.
 * customAction routes requests by the "action" string and the "parms.value" string.
 */
package com.cyverex.gameapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.pttracker.engine.PTPlatform;
import com.pttracker.engine.controller.PTController;
import com.pttracker.manager.AnalyticsManager;
import com.cyverex.gameapi.module.RWebView;
import com.cyverex.gameapi.module.ShareSobotReceiver;
import com.cyverex.gameapi.util.APIDefine;
import com.cyverex.gameapi.util.ActionListener;
import com.cyverex.gameapi.util.StoreItem;
import com.rsdk.framework.PluginWrapper;
import com.rsdk.framework.controller.impl.RSDKPlatform;
import com.rsdk.framework.controller.info.AnalyticsInfo;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for one platform. Every concrete subclass must implement setup and purchase, and
 * it inherits the rest as overridable defaults.
 */
public abstract class PlatformService {
    /**
     * Log tag for userAgreement and the customAgreement branch of customAction. It is an instance
     * field, not a constant.
     */
    private String TAG = PlatformService.class.getSimpleName();
    /**
     * These public callback slots are never read or assigned inside this class.
     */
    public ActionListener initListener;
    public ActionListener loginListener;
    public ActionListener exitListener;
    public ActionListener purchaseListener;
    public ActionListener checkPayListener;

    /**
     * Static, so all instances share it. This class never assigns it, yet openURLWithBrowser,
     * destroy, customAction and userAgreement use it, and getCurrentActivity falls back to it.
     */
    protected static Activity parent = null;
    /**
     * Set through setCurrentActivity. gameLoginCallback calls it directly, with no null check.
     */
    protected Activity currentAct;
    /**
     * Both are filled in by setUpZhichi. Until then zhichi_support is false, so the
     * customer-service actions in customAction and the cleanup in destroy return early.
     */
    private String zhichi_appkey;
    private boolean zhichi_support;
    private boolean isShow = true;   // 用户协议弹框是否可再次弹出

    /**
     * Must be implemented by each subclass. No code in this class calls it.
     */
    public abstract void setup(Activity activity,ActionListener listener);
    /**
     * Must be implemented by each subclass to start a purchase for the given item. The returned
     * string goes back to the caller.
     */
    public abstract String purchase(StoreItem storeItem, ActionListener listener);

    /**
     * Static, and always returns an empty string.
     */
    public static String stat_func()
    {
        return "";
    }

    /**
     * 同时启用多个渠道方法
     */
    public String loginWithMultiChannel(JSONObject data,ActionListener listener) {
        return "";
    };

    public String login(JSONObject data,ActionListener listener) {
        // Default login does nothing and returns "". A platform subclass overrides it when the
        // platform has its own login flow.
        return "";
    }
    public String logout(JSONObject data,ActionListener listener) {
        return "";
    }
    public String enterPlatform(JSONObject data) {
        return "";
    }
    public String antiAddict(JSONObject data,ActionListener listener) {
        return "";
    }
    public String showLoginCallback(JSONObject data){
        return "";
    }
    public String purchaseCallback(int purchaseType, JSONObject data){
        return "";
    }
    public String facebookLoginCallback(JSONObject jsonObject) {
        return "";
    }
    public String showCustomPanel(JSONObject jsonObject,ActionListener listener){
        return "";
    }
    public String showOfferWall(JSONObject jsonObject,ActionListener listener){
        return "";
    }
    public String showForum(JSONObject jsonObject,ActionListener listener){
        return "";
    }
    public String contactGM(JSONObject jsonObject,ActionListener listener){
        return "";
    }
    public String forceUpdateApp(JSONObject data,ActionListener listener) {
        return "";
    }
    public String quickLogin(JSONObject data,ActionListener listener) {
        return "";
    }
    public String onServerLoginReturn(JSONObject data) {
        return "";
    }
    public String quickLoginCallback(JSONObject data) {
        return "";
    }

    public String postFeed(JSONObject data,ActionListener listener) {
        return "";
    }

    /**
     * Overload that takes separate feed fields. It is a no-op here.
     */
    public void postFeed(String title, String content, String moreDescription, String photo, String url,int ID)
    {
    }

    public void inviteFriend(String text, String squareimageurl,
                             String rectangleimageurl, String videourl ,JSONObject data){}
    public String inviteFriend(JSONObject data,ActionListener listener) {
        return "";
    }

    /**
     * Passes the call straight to GameAPI's static method with the same id and data.
     */
    public String callApiWithRetToGame(int apiId, JSONObject data) {
        return GameAPI.callApiWithRetToGame(apiId, data);
    }

    /**
     * Tells the game to exit with no data and no extra argument. It returns null, not "".
     */
    public String onExit(JSONObject data,ActionListener listener) {
        GameAPI.outputResponse(APIDefine.ACTION_TYPE_FX_EXIT_TO_GAME, null, null);
        return null;
    }

    /**
     * Returns null by default, as onExit does.
     */
    public String onExitDown(JSONObject data,ActionListener listener) {
        return null;
    }

    public String sendAchievement(JSONObject data,ActionListener listener) {
        return "";
    }

    public String showLine(JSONObject data,ActionListener listener) {
        return "";
    }

    public String googleLogin(JSONObject data,ActionListener listener) {
        return "";
    }

    /**
     * putOpt skips any null value, so a null argument leaves its key out of the object. For
     * example, calling with only type "pay" and success "1" set gives
     * {"type":"pay","success":"1"}.
     */
    public JSONObject getMarketActionType(String type, String success, String uid, String pid, String uname, String pname, String zoneid,
                                          String ulv, String viplv, String price, String productid, String productname, String goldnum, String extra) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.putOpt("type", type);
            obj.putOpt("success", success);
            obj.putOpt("uid", uid);
            obj.putOpt("pid", pid);
            obj.putOpt("uname", uname);
            obj.putOpt("pname", pname);
            obj.putOpt("zoneid", zoneid);
            obj.putOpt("ulv", ulv);
            obj.putOpt("viplv", viplv);
            obj.putOpt("price", price);
            obj.putOpt("productid", productid);
            obj.putOpt("productname", productname);
            obj.putOpt("goldnum", goldnum);
            obj.putOpt("extra", extra);
        } catch (Exception e) {
        }
        return obj;
    }

    /**
     * Reads the "raycversion" config entry. A null or empty value is logged and replaced by "1",
     * so the method never returns an empty version.
     */
    public String getCVersion() {
        String ver = GameAPI.getConfigData("raycversion");
        // Both null and "" fall through to the default.
        if(ver!=null && !ver.equals("")) {
            return ver;
        }
        System.out.println("=============cversion is "+ver+" ==============");
        return "1";
    }
    /**
     * Locale.toString gives forms such as "zh_CN" or "pt_BR". Each check needs the underscore, so
     * a locale with no country, such as plain "de", matches nothing and returns "en".
     */
    public String getLanguage() {
        String lang = java.util.Locale.getDefault().toString();
        if (lang.startsWith("zh_")) {
            // Traditional Chinese only for Taiwan and Hong Kong, with or without a script suffix
            // such as "zh_TW_#Hant". Every other locale starting with "zh_" maps to simplified.
            if (lang.startsWith("zh_TW") || lang.startsWith("zh_HK")) return "zh-Hant";
            return "zh-Hans";
        } else if (lang.equals("in_ID")) {
            return "id";
        } else if (lang.startsWith("th_")) {
            return "th";
        } else if (lang.startsWith("en_")) {
            return "en";
        } else if (lang.startsWith("de_")) {
            return "de";
        } else if (lang.startsWith("ru_")) {
            return "ru";
        } else if (lang.startsWith("ko_")) {
            return "ko";
        } else if (lang.startsWith("es_")) {
            return "es";
        } else if (lang.startsWith("tr_")) {
            return "tr";
        } else if (lang.startsWith("pt_")) {
            return "pt";
        } else if (lang.startsWith("fr_")) {
            return "fr";
        }
        // Any unlisted language, for example "ja_JP", falls back to "en".
        return "en";
    }
    /**
     * Sends the logged-in player to the tracker. It uses the game field names zoneid→serverId,
     * gameid→gameUserId and pid→userId. Any exception, including a null currentAct on the toast
     * path, is caught, and the raw data is logged instead.
     */
    public String gameLoginCallback(JSONObject data) {
        try {
            // If the tracker is not initialized, the call is skipped and nothing is reported.
            if (!GameAPI.isPTrackerInit){
                Log.w("GamepApiLoginCallback","isPTrackerInit = false");
                return "";
            }
            String username = data.optString("username");
            String serverid = data.optString("zoneid");
            String roleid = data.optString("gameid");
            String userid = data.optString("pid");
            String creattime = data.optString("regdate");

            AnalyticsManager.GameUserInfo user = new AnalyticsManager.GameUserInfo();
            user.gameUserName = username;
            user.gameUserId = roleid;
            user.serverId = serverid;
            user.userId = userid;
            // A missing or empty "regdate" shows a long toast and leaves registTime unset. The
            // user is still reported.
            if (TextUtils.isEmpty(creattime)){
                currentAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(parent,"请更新libcocos2dlua.so文件",Toast.LENGTH_LONG).show();
                    }
                });

            }else{
                user.registTime = creattime;
            }
            // The channel id always comes from the tracker controller, not from the incoming data.
            user.channelId = PTController.getInstance().getAppId();
            PTPlatform.getInstance().getAnalyticsManager().analyticsUser(0, user);
            Log.d("PTTRACKER",user.toString());
        } catch (Exception e) {
            Log.e("PTTRACKER",data.toString());

        }

        return "";
    }
    public String showFloatBall(JSONObject data) {
        return "";
    }
    public void removeWebView() { }

    /**
     * Opens the link in an external app through an ACTION_VIEW intent.
     */
    public String openURLWithBrowser(JSONObject data,ActionListener listener) {
        String url = data.optString("url");
        // optString returns "" for a missing key, so this single check covers both a missing and
        // an empty url.
        if(url.isEmpty()) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts from the static parent, not from currentAct, so parent must be set before this
        // runs.
        parent.startActivity(intent);
        return null;
    }

    public void setCurrentActivity(Activity act)
    {
        currentAct = act;
    }
    /**
     * Prefers the activity set by setCurrentActivity. When that is unset, the static parent is
     * used instead.
     */
    public Activity getCurrentActivity()
    {
        if(currentAct != null)
        {
            return currentAct;
        }
        // Null when neither activity has been set. Callers such as showToast check for this.
        return parent;
    }

    /**
     * These keep the most recently requested URL and close-button flag after the call returns.
     */
    private String global_openWebviewUrl;
    private boolean global_openWebviewIfShowClose;

    public String openUrlInApp(JSONObject data,ActionListener listener) {
        // Stored in fields, and copied for this call's runnable, so a second call before the
        // first runnable executes does not change the first view.
        global_openWebviewUrl = data.optString("url");
        // Only the exact value 1 shows the close button. A missing key reads as 0 and hides it.
        global_openWebviewIfShowClose = (data.optInt("showclose") == 1);
        final String openWebviewUrl = global_openWebviewUrl;
        final boolean openWebviewIfShowClose = global_openWebviewIfShowClose;
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RWebView wv = new RWebView(getCurrentActivity(),null);
                // Together these make the page lay out at its own width and then zoom out to fit
                // the screen.
                wv.getSettings().setUseWideViewPort(true);
                wv.getSettings().setLoadWithOverviewMode(true);
                wv.setCloseBtnVisible(openWebviewIfShowClose);
                wv.loadUrl(openWebviewUrl);
            }
        });
        return "";
    }

    /**
     * Looks up the activity's package through PackageManager and returns its name. It returns ""
     * if the package is not found.
     */
    public String getPackageName() {
        try {
            PackageManager pm = getCurrentActivity().getPackageManager();
            PackageInfo info = pm.getPackageInfo(getCurrentActivity().getPackageName(), 0);
            return info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Always sets "code". "data" is added only for a non-null result that is not an empty string,
     * so formatCppData(0, "") gives {"code":0} and formatCppData(1, "ok") gives
     * {"code":1,"data":"ok"}.
     */
    public JSONObject formatCppData(int retcode, Object result) {
        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("code", retcode);
            // Non-string results, such as a JSONObject, are added whenever they are non-null, even
            // if empty.
            if(result != null && (!(result instanceof String) || !((String)result).isEmpty())) {
                obj.putOpt("data", result);
            }
        }
        catch(JSONException e) {
            GameAPI.errorHandler(5, "Format json data error!");
        }
        return obj;
    }
    /**
     * For example "zh_CN". A locale with no country gives a trailing underscore, such as "en_".
     */
    public String getLocaleName()
    {
        return java.util.Locale.getDefault().getLanguage() + "_" + java.util.Locale.getDefault().getCountry();
    }

    /**
     * Returns the API level as text, for example 30 becomes "30".
     */
    public String getAndroidOSVersion(JSONObject data,ActionListener listener){
        int versionInt = android.os.Build.VERSION.SDK_INT;
        System.out.println("versionInt--->"+versionInt);
        return versionInt+"";
    }

    public String onOperateToolbar(JSONObject data){
        return "";
    }

    /**
     * Returns true as soon as one char is flagged by isEmojiCharacter. A null or empty string
     * returns false.
     */
    private static boolean containsEmoji(String source) {
        if (source == null || source.length()==0) {
            return false;
        }

        int len = source.length();

        // Scans UTF-16 chars, not code points, so each emoji is seen as two surrogate halves.
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every char that isEmojiCharacter flags. For example, "a" followed by one emoji (two
     * surrogate chars) becomes "a".
     */
    public String filterEmoji(JSONObject data){
        // Requires a "parms" object. Without it, optJSONObject returns null and this line throws.
        String source = data.optJSONObject("parms").optString("value");
        if (!containsEmoji(source))
        {
            return source;

        }
        int len = source.length();
        System.out.println("changdu,"+len);
        StringBuilder buf = null;

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            }
        }
        // buf stays null only when every char was flagged. The method then returns null rather
        // than "".
        if (buf == null) {
            return null;
        } else {
            if (buf.length() == len) {//这里的意义在于尽可能少的toString，因为会重新生成字符串
                return source;
            } else {
                return buf.toString();
            }
        }
    }
    /**
     * Flags any char outside the kept ranges. These include control chars below 0x20 other than
     * NUL, tab, LF and CR, all surrogates 0xD800–0xDFFF, and 0xFFFE–0xFFFF. A char is at most
     * 0xFFFF, so the last range never matches, and emoji are caught through their surrogate
     * halves.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * 是否有帳號切換功能
     */
    public String isHasSwitchAccount(){
        return "";
    }
    public void setLanguage(JSONObject jsonObject, ActionListener listener) {
    }
    public void onSettingWindowClose(){

    }

    public void onSettingWindowOpen(){

    }

    public String getRayNoviceGuideStart() {
        return "";
    }

    public String getRayNoviceGuideEnd() {
        return "";
    }

    public String getRayUserLvUp(JSONObject data) {
        return "";
    }

    public String getPaymentURL() {
        return "";
    }

    /**
     * Both checkPay overloads return "" by default.
     */
    public String checkPay(String paymentUrl){
            return "";
    }

        public String checkPay(JSONObject data, ActionListener listener) {
            return "";
    }

    /**
     * 实名制防沉迷系统-请求回调玩家相关信息
     */
    public void doResponsePlayerRealNameAuthInfor(String pid,boolean isRealName,boolean isAdult,int duration,JSONObject data) {
        // Builds the player record. pid, isRealName, isAdult and duration are always present.
        JSONObject player = new JSONObject();
        try {
            player.put("pid",pid); // (string)
            player.put("isRealName",isRealName); // (bool)
            player.put("isAdult",isAdult); // (bool)
            player.put("duration",duration); // (int)
            if (data!=null) {
                // "name" and "id" are optional: each is added only when present and not empty.
                String name = data.optString("name");
                String id = data.optString("id");
                if (name !=null && !name.equals("")) {
                    player.put("name",name); // (string)
                }
                if (id !=null && !id.equals("")) {
                    player.put("id",id); // (string)
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If building the player threw, the partly filled player is still wrapped and sent.
        JSONObject outmap = new JSONObject();
        try {
            outmap.putOpt("action","doResponsePlayerRealNameAuthInfor");
            JSONObject data_obj = new JSONObject();
            data_obj.putOpt("player",player);
            // The real-name system is always reported as open from here.
            data_obj.putOpt("isRealNameAuthSystemOpened",true);  // (bool)
            // When data is null, the anti-addiction key is left out entirely.
            if (data!=null) {
                // An absent flag reads as false.
                data_obj.putOpt("isAntiAddictionSystemOpened",data.optBoolean("isAntiAddictionSystemOpened"));  // (bool)
            }
            outmap.putOpt("data",data_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Delivers the result as a Lua call that takes JSON parameters, with the "action" field
        // naming the handler.
        GameAPI.outputResponse(APIDefine.ACCESS_LUA_WITH_JSONPARAMS,outmap,null);
    }

    /**
     * 实名制防沉迷系统-请求玩家相关信息
     */
    public void doRequestPlayerRealNameAuthInfor() {
    }

    public void kocustomAction(){
    }

    /**
     *  消费商品
     *
     */
    public String consumePurchase(JSONObject data) {return "";
    }

    public void attachBaseContext(Activity activity) {
    }

    /**
     * 获取UID
     *
     */
    public String getUID(){

        return "";
    };
    /**
     * 绑定账号
     *
     */
    public String bindAccount(JSONObject data,ActionListener listener){
        return "";
    };
    /**
     * 获取好友列表信息
     *
     */
    public void getFriend(JSONObject data){

    };
    /**
     * 获取自己的信息
     *
     */
    public void getMyInfo(JSONObject data){

    };
    /***
     * 初始化智齿客服
     *
     */
    public void setUpZhichi(Activity act) {
        // Reads "zhichi_appkey" from the application meta-data. If the key is absent, the method
        // turns support off and stops. Otherwise it initializes the customer-service SDK and
        // registers an unread-count receiver on this activity.
        try {
            ApplicationInfo info = act.getPackageManager().getApplicationInfo(act.getPackageName(),PackageManager.GET_META_DATA);
            zhichi_appkey = info.metaData.getString("zhichi_appkey");
            // A missing key or an empty key disables every customer-service action.
            if (TextUtils.isEmpty(zhichi_appkey)){
                System.out.println("zhichi_appkey == null");
                zhichi_support = false;
                return;
            }
            // The flag is set before the SDK calls. If they then throw, the exception is only
            // printed and the flag stays true.
            zhichi_support = true;
            SobotApi.setNotificationFlag(act,true,R.drawable.zhichi_small_icon,R.drawable.zhichi_icon);
            SobotApi.initSobotChannel(act);
            //注册监听广播
            IntentFilter filter = new IntentFilter();
            // Each call registers a new receiver. Calling this twice registers the broadcast
            // twice.
            filter.addAction("sobot_unreadCountBrocast");// 该广播为 更新未读消息条数
            act.registerReceiver(new ShareSobotReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭智齿客服
     */

    public void destroy(){
        // Closes the customer-service channel and chat through the static parent, not the activity
        // passed to setUpZhichi.
        if (parent == null){
            return;
        }
        try {
            // Without a successful setUpZhichi, the method only logs and returns.
            if (!zhichi_support){
                Log.e("PlatformService","zhichi unsupport");
                return;
            }
            SobotApi.disSobotChannel(parent);
            SobotApi.exitSobotChat(parent);
        }catch (Exception e){
        }
    }

    /**
     * The game lifecycle hooks below all return "" by default.
     */
    public String onGameStart() {
        return "";
    }

    public String onGameRestart() {
        return "";
    }

    public String onGameResume() {
        return "";
    }

    public String onGamePause() {
        return "";
    }

    public String onGameStop() {
        return "";
    }
    /**
     * The activity callbacks below do nothing by default. A subclass overrides the ones its SDK
     * needs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onWindowFocusChanged(boolean hasFocus) { }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { }
    public String onGameNewIntent(Intent intent){
        return "";
    }

    public String getAgeAgreementConfig() {
        return "";
    }

    public void showAgeAgreementTip() {

    }

    public void updateUserInfo(JSONObject data) {

    }
    /**
     * 得到总共花费的金钱
     */
    public double getTotalPrice(StoreItem item) {
        // Passes through to the item. Nothing here checks for a null item.
        return item.getTotalPrice();
    }

    public String formatDataCustomInfo(StoreItem item){
        // Uses itemIndex as the price code when it is non-empty.
        String price = item.itemIndex().isEmpty() ? "" :  item.itemIndex();
        if (price == ""){
            // Otherwise takes the last "_"-separated part of the item id. For example,
            // "pack_gold_60" gives "60".
            String[] split = item.getID().split("_");
            price = split[split.length-1];
        }
        String payType = item.getThirdPay() == "1"?"3th":"and";
        // Joins 11 fields with "_": game id, zone, pay type, user level, VIP level, server
        // timestamp, platform uid, price code, tuType as 1 or 0, total price and channel id. The
        // default getChannelID returns "", so the string then ends with "_".
        return item.getGameID()+"_"+item.getZoneID()+"_"+payType+"_"+item.getUserLv()+"_"+item.getUserVIPLv()+"_"+item.getServerTimestamp()+"_"+item.getPlatformUID()+"_"+price+"_"+(GameAPI.tuType?"1":"0")+"_"+item.getTotalPrice()+"_"+getChannelID();
    }

    public String getChannelID(){
        return "";
    }

    public String getPlatformPrefix()
    {
        return "";
    }

    public String getLoadEnd( JSONObject data)
    {
        return "";
    }

    /**
     * putOpt drops null string arguments. ifsendtoserver is an int, so it is always present. The
     * method returns null only if a put throws.
     */
    public JSONObject formatDataLoginData(String token,String pid,String nickname,String loginTime,String sign,String userType,int ifsendtoserver,String pidPre,String ext1 ,String ext2 ,String ext3) {
        JSONObject item = new JSONObject();
        try {
            item.putOpt("token", token);
            item.putOpt("pid", pid);
            item.putOpt("nickname", nickname);
            item.putOpt("loginTime", loginTime);
            item.putOpt("sign", sign);
            item.putOpt("userType", userType);
            item.putOpt("ifsendtoserver", ifsendtoserver);
            item.putOpt("pidPre", pidPre);
            item.putOpt("ext1", ext1);
            item.putOpt("ext2", ext2);
            item.putOpt("ext3", ext3);
            return item;
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        return null;
    }

    public void sendTrackEvent(String eventName, JSONObject eventValue)
    {
        
    }

    /**
     * Asks the game to confirm the exit instead of closing right away.
     */
    public void exitGame() {
        GameAPI.apiCall(APIDefine.ACTION_TYPE_FX_EXIT_GAME_CONFIRM, null, null);
    }
    /**
     * Returns null when the package cannot be found. It can also return null when the app declares
     * no meta-data.
     */
    public Bundle getMetaData(Activity act) {
        ApplicationInfo info = null;
        try {
            info = act.getPackageManager().getApplicationInfo(act.getPackageName(),PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(info != null){
            return info.metaData;
        }
        return null;
    }
    /**
     * The bundle must exist. A null bundle from the overload above makes this throw.
     */
    public String getMetaData(Activity act,String key) {
        return getMetaData(act).getString(key);
    }
    public void luaPrint(String logstr){System.out.println("luaPrint:"+logstr);}
    public String platformExtendMethodExecute(String methodName,JSONObject methodArgs) {return "";}

    /**
     * Does nothing when no activity is available. The toast is posted to the UI thread, so this
     * can be called from any thread.
     */
    public void showToast(final String msg) {
        final Activity act = getCurrentActivity();
        if(act != null)
        {
            act.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Routes requests on "action". For "customAction" it routes again on parms.value. Every path
     * needs a "parms" object, because a missing one throws and the outer catch returns "".
     * Branches without their own return fall through to "".
     */
    public String customAction(JSONObject data,ActionListener listener){
        Log.w("PlatformService","customAction data:"+data);
        try {
            String action = data.optString("action");
            // This line throws when "parms" is absent, before any branch runs.
            String value = data.optJSONObject("parms").optString("value");
               Log.w( "PlatformService" , "value:" + data );
            if ( "customAction".equals( action )) {
                if("getDeviceType".equals( value )){
                    // 设备型号_系统版本，去掉空格
                    String devicetype = android.os.Build.MODEL + "_" + android.os.Build.VERSION.RELEASE;
                    devicetype = devicetype.replace(" ","");
                    return devicetype;
                } else if( "helpshift".equals( value ) ){
                    //Helpshift API KEY 判空
                    try {
                        // Checks only whether the helpshift key is set. The result is "" whether
                        // the key is missing or present.
                        ApplicationInfo info = parent.getPackageManager().getApplicationInfo(parent.getPackageName(),PackageManager.GET_META_DATA);
                        String helpshift_api_key = info.metaData.getString("helpshift_api_key");
                        if (TextUtils.isEmpty(helpshift_api_key)){
                            System.out.println("helpshift_api_key == null");

                            return "";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ( "getAgeAgreementConfig".equals( value )) {
                    // Only this branch and getDeviceType return a value of their own. The void
                    // branches fall through to "".
                    return getAgeAgreementConfig();
                } else if ( "showAgeAgreementTip".equals( value )) {
                    showAgeAgreementTip();
                } else if ( "goContactUsWithThirdPlatformSDK".equals( value )) {
                    // Passes null data and a null listener, so an override of contactGM must
                    // accept nulls.
                    contactGM(null,null);
                } else if ("platformExtendMethodExecute".equals(value)) {
                    // "methodinfo" is a JSON string inside parms, parsed here. A missing or
                    // malformed value throws and ends in "".
                    JSONObject methodinfo = new JSONObject( data.optJSONObject( "parms" ).optString( "methodinfo" ));
                    String methodName = methodinfo.getString( "methodName" );
                    // args is optional and passed as null when absent. methodName is required by
                    // getString.
                    JSONObject methodArgs = methodinfo.has( "args" ) ?  methodinfo.getJSONObject( "args" ) : null;
                    return platformExtendMethodExecute(methodName,methodArgs);
                } else if ("luaPrint".equals(value)) {
                    String logstr = data.optJSONObject( "parms" ).optString( "logstr" );
                    luaPrint( logstr );
                } else if ("payEvent".equals(value)){
                    // 支付事件埋点
                    try {
                        Log.e("payEvent", "customAction value =" + value);
                        // getString throws on any missing key, so all thirteen fields must be
                        // present or nothing is reported.
                        String price = (data.optJSONObject("parms").getString("price"));
                        String gameUserId = (data.optJSONObject("parms").getString("gameUserId"));
                        String roleLevel = (data.optJSONObject("parms").getString("roleLevel"));
                        String roleVipLevel = (data.optJSONObject("parms").getString("roleVipLevel"));
                        String gameUserName = (data.optJSONObject("parms").getString("gameUserName"));
                        String serverId = (data.optJSONObject("parms").getString("serverId"));
                        String serverName = (data.optJSONObject("parms").getString("serverName"));
                        String orderId = (data.optJSONObject("parms").getString("orderId"));
                        String coinNum = (data.optJSONObject("parms").getString("coinNum"));
                        String productCount = (data.optJSONObject("parms").getString("productCount"));
                        String productType = (data.optJSONObject("parms").getString("productType"));
                        String currency = (data.optJSONObject("parms").getString("currency"));
                        String other = (data.optJSONObject("parms").getString("other"));
                        AnalyticsInfo mAnalyticsInfo = new AnalyticsInfo();
                        mAnalyticsInfo.setGameUserID(gameUserId);
                        mAnalyticsInfo.setGameUserName(gameUserName);
                        mAnalyticsInfo.setRoleLevel(roleLevel);
                        mAnalyticsInfo.setRoleVipLevel(roleVipLevel);
                        mAnalyticsInfo.setZoneID(serverId);
                        mAnalyticsInfo.setZoneName(serverName);
                        mAnalyticsInfo.setOrderID(orderId);
                        // An empty order id is replaced by the current time in milliseconds, so
                        // every pay event still carries an order id.
                        if (TextUtils.isEmpty(orderId)) {
                            mAnalyticsInfo.setOrderID(String.valueOf(System.currentTimeMillis()));
                        }
                        mAnalyticsInfo.setPrice(price);
                        mAnalyticsInfo.setProductCount(productCount);
                        mAnalyticsInfo.setCoinNum(coinNum);
                        mAnalyticsInfo.setProductType(productType);
                        mAnalyticsInfo.setCurrency(currency);
                        mAnalyticsInfo.setOther(other);
                        Log.d("payEvent","customAction: "+mAnalyticsInfo.toString());
                        RSDKPlatform.getInstance().payAnalytics(mAnalyticsInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("customEvent".equals(value)){
                    // 自定義事件
                    try {
                        // Both "customEventName" and "other" are required. If either is missing,
                        // the event is not sent.
                        String customEventName = data.optJSONObject("parms").getString("customEventName");
                        String other = data.optJSONObject("parms").getString("other");
                        AnalyticsInfo mAnalyticsInfo = new AnalyticsInfo();
                        mAnalyticsInfo.setCustomEventName( customEventName );
                        mAnalyticsInfo.setOther(other);
                        RSDKPlatform.getInstance().customAnalytics(mAnalyticsInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // 用户协议
                    try {
                        // Any other value is ignored. Only "customAgreement" opens the dialog, and
                        // only while isShow is true.
                        if ("customAgreement".equals(value)) {
                            Log.d(TAG,"~ customAction: customAgreement ~");
                            // 为防止平台重复点击
                            if (isShow)
                                userAgreement();
                            else
                                Log.d(TAG,"~ customAction: customAgreement 不可点击多次~");

                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }else if ("startZhiChiCustomerService".equals( action )){
                // 客服
                try {
                    // Returns "" without contacting the SDK when setUpZhichi did not enable
                    // support.
                    if (!zhichi_support){
                        Log.e("PlatformService","zhichi unsupport");
                        return "";
                    }
                    // "userId" and "nickName" are required. A missing one throws, is swallowed,
                    // and the method returns "".
                    String userId = data.optJSONObject("parms").getString("userId");
                    String userNickname = data.optJSONObject("parms").getString("nickName");
                    Information info = new Information();
                    info.setAppkey(zhichi_appkey);
                    info.setUid(userId);
                    info.setUname(userNickname);
                    info.setShowPhoneTv(true);
                    info.setArtificialIntelligence(false);
                    //设置头像
                    String avatarUrl = data.optJSONObject( "parms" ).optString( "avatarUrl" );
                    // The avatar is optional and set only when it is non-empty.
                    if (!TextUtils.isEmpty(avatarUrl)){
                        info.setFace(avatarUrl);
                    }
                    info.setInitModeType(-1);
                    SobotApi.startSobotChat(parent, info);
                } catch (Exception e) {
                }
        } else if ("getZhiChiUnreadMessageNum".equals( action )){
            // 获取IM系统的未读消息数目
             try {
                 // Reports "0" when support is off. A zero or negative count also becomes "0".
                 if (!zhichi_support){
                     Log.e("PlatformService","zhichi unsupport");
                     return "0";
                 }
               Log.d("zhichi", "unReadMessageNum:"+ SobotApi.getUnreadMsg(parent));
               String unReadMessageNum = "0";
               // The unread count is read again on each use, up to three times, so the logged
               // value and the returned value come from separate calls.
               if (SobotApi.getUnreadMsg(parent) > 0) {
                   unReadMessageNum = SobotApi.getUnreadMsg(parent) + "";
               }
               return unReadMessageNum;
             }catch (Exception e){
             }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shared result for unknown actions, for branches without a return, and for any exception.
        return "";
    }

    /**
     * 用户协议
     */
    public void userAgreement(){

        // Cleared before the null check. With no parent, isShow stays false, and later
        // customAgreement requests are only logged.
        isShow = false;
        if (parent == null ) {
            Log.d(TAG,"userAgreement parent == NULL  ");
        }
        else{
            // The dialog must be built and shown on the main thread.
            PluginWrapper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final LayoutInflater inflater = LayoutInflater.from( parent );
                        // The dialog is not cancelable and ignores touches outside it, so the
                        // confirm button is the only way to close it.
                        final Dialog dialog = new AlertDialog.Builder(parent, R.style.standard_dialog_style).create();
                        View inflate = inflater.inflate( R.layout.agreement_child_dialog , null);
                        final WebView webView = inflate.findViewById( R.id.dialog_webView );
                        webView.loadUrl( "http://agreement.example/webpage/agreement/userConfirm.html" );
                        webView.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Follows links inside the same WebView instead of handing them to
                                // another app; true, as the view already loads the link.
                                view.loadUrl(url);
                                return true;
                            }
                        });
                        WebSettings settings = webView.getSettings();
                        settings.setJavaScriptEnabled(true);
                        // If anything in this block throws, the exception is only printed and
                        // isShow stays false.
                        dialog.setCanceledOnTouchOutside( false );
                        dialog.setCancelable(false);
                        dialog.show();
                        // The view is set after show(), because AlertDialog installs its own
                        // layout when it is first shown and would replace content set earlier.
                        dialog.getWindow().setContentView(inflate);
                        Button mButton = inflate.findViewById( R.id.btn_confirm );
                        // Confirming cancels the dialog and re-enables isShow, so the agreement
                        // can be opened again.
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG," 同意隐私协议 ");
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.cancel();
                                    isShow = true;
                                }
                            }
                        } );
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        DisplayMetrics metrics = parent.getResources().getDisplayMetrics();
                        int displayHeigh = metrics.heightPixels;
                        int displayWidth = metrics.widthPixels;
                        // The size is the screen minus 100 px wide and 500 px tall. For example,
                        // 1080×2340 gives 980×1840, and a screen under 500 px tall gives a
                        // non-positive height.
                        dialog.getWindow().setLayout(displayWidth-100 ,displayHeigh-500);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
