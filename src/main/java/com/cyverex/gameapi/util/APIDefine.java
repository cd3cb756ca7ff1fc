/*
 * Gathers the shared constants of the game API: platform id strings, action and request type
 * codes, result and error codes, and the text keys used for data and configuration. Nothing here
 * runs or holds state; every member is a public static final String or int set from a literal.
 * Because these are compile-time constants, Java copies their values into each class that reads
 * them, so changing a value means rebuilding those classes too. The numeric codes fall into
 * separate runs (10 to 35, 2005, 3001 to 3005, 7000 to 7003, 8000 to 8002, 9001 to 9044 and
 * several later 9xxx groups, 10001 to 10002), so a new code has to be checked against every run,
 * not just its own block.
 */
package com.cyverex.gameapi.util;

/**
 * Only static constants are declared and no constructor is written, so Java gives the class a
 * public no-argument constructor; members are read through the class name.
 */
public class APIDefine {
	
	/* Platform :: auth */
	public static final String FLATFORM_ANDROID91	 = "android91";
	/**
	 * Platform ids are plain lower-case strings matched by their exact text, so a changed letter
	 * in a value breaks the match even when the constant name stays the same; the names keep their
	 * spelling as declared and must be referenced that way.
	 */
	public static final String PLATFORM_ADNROID3ktencent = "android3ktencent";
	public static final String PLATFORM_ADNROIDFEILIUDE = "androidfeiliude";
	public static final String PLATFORM_ADNROIDFEILIUTW3 = "androidfeiliutw3";
	public static final String PLATFORM_ADNROIDNPKO = "androidnpko";
	public static final String PLATFORM_ADNROIDTANGGUO = "androidtangguo";
	public static final String PLATFORM_ADNROIDTIANWAN = "androidtianwan";
	public static final String PLATFORM_ADNROIDXIONGMAOWAN = "androidxiongmaowan";
	public static final String PLATFORM_ADNROIDZHANGYUE = "androidzhangyue";
	public static final String PLATFORM_ADNROIDZHENHAOWAN = "androidzhenhaowan";
	public static final String PLATFORM_ADNROIDZHWXINGMA = "androidzhwxingma";
	public static final String PLATFORM_ANDGAMESDEALKO = "andgamesdealko";
	public static final String PLATFORM_ANDGAMESDEALRU = "andgamesdealru";
	public static final String PLATFORM_ANDROID360GOOGLEPLAY = "android360ausgoogle";
	/**
	 * The value joins the text of PLATFORM_ANDROID3KWAN and PLATFORM_91 with an underscore, so it
	 * is a separate id from both of them and from PLATFORM_ANDROID3KTEST.
	 */
	public static final String PLATFORM_ANDROID3K91 = "android3kwan_ndcom"; 
	public static final String PLATFORM_ANDROID3KTEST = "android3ktest";
	public static final String PLATFORM_ANDROID3KWAN = "android3kwan";
	public static final String PLATFORM_ANDROID4399 = "android4399";
	public static final String PLATFORM_ANDROIDANYSDK = "androidanysdk";
	public static final String PLATFORM_ANDROIDANZHI = "androidanzhi";
	public static final String PLATFORM_ANDROIDAPPCHINA = "androidappchina";
	public static final String PLATFORM_ANDROIDARAB = "androidarab";
	public static final String PLATFORM_ANDROIDAYOUXI = "androidayouxi";
	public static final String PLATFORM_ANDROIDBAIDUMOBILE = "androidbaidumobile";
	public static final String PLATFORM_ANDROIDBAIDUYUN = "androidbaiduyun";
	public static final String PLATFORM_ANDROIDDOWNJOY = "androiddownjoy";
	public static final String PLATFORM_ANDROIDDUOKU = "androidduoku";
	public static final String PLATFORM_ANDROIDFEILIUTW = "androidfeiliutw";
	public static final String PLATFORM_ANDROIDFLTWMYCARD = "androidfltwmycard";
	public static final String PLATFORM_ANDROIDHEYOUXI = "androidheyouxi";
	public static final String PLATFORM_ANDROIDJAPAN = "androidjapan";
	public static final String PLATFORM_ANDROIDKUNLUN = "androidkunlun";//昆仑海外
	public static final String PLATFORM_ANDROIDKUNLUNFY = "androidklfy";//昆仑凤翼
	public static final String PLATFORM_ANDROIDKUNLUNZ = "androidkunlunz";//昆仑中文版
	public static final String PLATFORM_ANDROIDKUNLUN_1MOBILE = "androidkunlun1mobile";
	public static final String PLATFORM_ANDROIDLENGJING = "androidlengjing";
	public static final String PLATFORM_ANDROIDLENOVO = "androidlenovo";
	public static final String PLATFORM_ANDROIDLEWAN = "androidlewan";
	public static final String PLATFORM_ANDROIDLONGZHONG = "androidlongzhong";
	public static final String PLATFORM_ANDROIDLONGZHONG2 = "androidlongzhong2";
	public static final String PLATFORM_ANDROIDMI = "androidxiaomi";	
	public static final String PLATFORM_ANDROIDMUMAYI = "androidmumayi";
	public static final String PLATFORM_ANDROIDMUZHIWAN = "androidmuzhiwan";
	public static final String PLATFORM_ANDROIDNJYIDONG = "androidnjyidong";	
	public static final String PLATFORM_ANDROIDOM2 = "androidom2";
	public static final String PLATFORM_ANDROIDOPPO = "androidoppo";	
	public static final String PLATFORM_ANDROIDPUTAO = "androidputao";
	public static final String PLATFORM_ANDROIDRJTENCENT = "androidrjtencent";
	public static final String PLATFORM_ANDROIDSOUGOU = "androidsougou";
	public static final String PLATFORM_ANDROIDTENCENT = "androidtencent";	
	public static final String PLATFORM_ANDROIDTENCENTYXB = "androidtencentyxb";	
	/**
	 * Unlike the entries around it, this value has no android prefix and uses upper-case letters,
	 * so any comparison has to keep that case.
	 */
	public static final String PLATFORM_ANDROIDTEST = "testServer";
	public static final String PLATFORM_ANDROIDTUERQI = "androidtuerqi";
	public static final String PLATFORM_ANDROIDUC = "androiduc";
	public static final String PLATFORM_ANDROIDUUCUN = "androiduucun";
	public static final String PLATFORM_ANDROIDWANDOUJIA = "androidwandoujia";
	public static final String PLATFORM_ANDROIDXUNLEI = "androidxunlei";
	public static final String PLATFORM_ANDROIDYDMM = "androidydmm";
	public static final String PLATFORM_ANDROIDYUENAN = "androidyuenan";
	public static final String PLATFORM_ANDROIDYUENAN2 = "androidyuenan2";	
	public static final String PLATFORM_EFUNDNYCH = "efunandroiddnych";
	public static final String PLATFORM_EFUN_NMOPERA = "efunandroidnmopera";
	public static final String PLATFORM_EFUN_NM = "efunandroidnm";
	public static final String PLATFORM_EFUN_TW = "efunandroidtw";
	public static final String PLATFORM_EFUN_TW_HUWSHUO = "efunandroidhuashuo";
	public static final String PLATFORM_EFUN_MEMORIKI = "efunandroidmemoriki";
	public static final String PLATFORM_EFUN_DNY = "efunandroiddny"; //越南
	public static final String PLATFORM_EFUN_360 = "efunandroid360"; //360 多版本合一
	
	/**
	 * These four ids share the android prefix; the last three differ only in their final two
	 * letters, cn, ko and ru.
	 */
	public static final String PLATFORM_SEVENGA = "androidsevenga";
	public static final String PLATFORM_ANDROIDZHONGSHOUYOUCN = "androidzhongshouyoucn";
	public static final String PLATFORM_ANDROIDZHONGSHOUYOUKO = "androidzhongshouyouko";
	public static final String PLATFORM_ANDROIDZHONGSHOUYOURU = "androidzhongshouyouru";
	
	/**
	 * From here to PLATFORM_KAKAO the values carry no android prefix, so code that looks for that
	 * prefix will not match them.
	 */
	public static final String PLATFORM_GOOGLE_PLAY = "googleplay";
	public static final String PLATFORM_FLANDROID = "flandroid";
	public static final String PLATFORM_FEILIU = "feiliu";
	public static final String PLATFORM_YIDONG = "yidong";
	public static final String PLATFORM_360 = "qihoo";
	public static final String PLATFORM_91 = "ndcom";
	public static final String PLATFORM_MEMORIKI = "memoriki";
	public static final String PLATFORM_KAKAO = "kakao";
	
	public static final String PLATFORM_GATE2PLAY = "gate2play";
	
	/* other :: auth */
	public static final int SEND_LOGININFO_TO_SERVER_NO = 0;
	/**
	 * Paired with the value 0 above it to form a two-state flag, 0 for no and 1 for yes.
	 */
	public static final int SEND_LOGININFO_TO_SERVER_YES = 1;

	/**
	 * The pair show and hide are lower-case strings used as two opposite states.
	 */
	public static final String SHOW = "show";
	public static final String HIDE = "hide";
	
	/**
	 * Each position code is two letters, the first for the vertical edge (T top, M middle, B
	 * bottom) and the second for the side (L left, R right), giving six corners and edges but no
	 * centre.
	 */
	public static final String POSITION_TOP_LEFT = "TL";
	public static final String POSITION_TOP_RIGHT = "TR";
	public static final String POSITION_BOTTOM_LEFT = "BL";
	public static final String POSITION_BOTTOM_RIGHT = "BR";
	public static final String POSITION_MID_LEFT = "ML";
	public static final String POSITION_MID_RIGHT = "MR";

	/* Account Type :: auth */
	public static final String ACCOUNT_TYPE_TRAIL = "0";
	/**
	 * Account types are digit strings, not ints, so "1" has to be compared as text; the five
	 * values run from "0" to "4" with no gaps.
	 */
	public static final String ACCOUNT_TYPE_SDK = "1";
	public static final String ACCOUNT_TYPE_FACEBOOK = "2";
	public static final String ACCOUNT_TYPE_SNS = "3";
	public static final String ACCOUNT_TYPE_PLATFORM = "4";
	 
	/* data :: key  :: auth */
	public static final String ACTION_DATA_KEY_CODE 					= "code";
	/**
	 * Keys name the fields of action data; code, message and data come first, followed by user,
	 * order, zone and payment fields, all as lower-case text without separators.
	 */
	public static final String ACTION_DATA_KEY_MSG  					= "message";
	public static final String ACTION_DATA_KEY_DATA 					= "data";
	public static final String ACTION_DATA_KEY_UIN  					= "uin";
	public static final String ACTION_DATA_KEY_TOKEN 					= "token";
	public static final String ACTION_DATA_KEY_AUTH 					= "auth";
	public static final String ACTION_DATA_KEY_QUERY 					= "query";
	public static final String ACTION_DATA_KEY_IS_PAY_USER				= "ispayuser";
	public static final String ACTION_DATA_KEY_EXT_DATA   				= "ext";
	public static final String ACTION_DATA_KEY_PID   					= "pid";
	public static final String ACTION_DATA_KEY_PAY_SERVER   			= "payserver";
	public static final String ACTION_DATA_KEY_ZONE_ID   				= "zoneid";
	public static final String ACTION_DATA_KEY_ZONE_NAME   				= "zonename";
	public static final String ACTION_DATA_KEY_INGUIDE   				= "inguide";
	public static final String ACTION_DATA_KEY_GAME_ID   				= "gameid";
	/**
	 * The constant name says CUSTOMESTR but the key text is customstr; callers use the name and
	 * the other side sees the text.
	 */
	public static final String ACTION_DATA_KEY_CUSTOMESTR   			= "customstr";
	public static final String ACTION_DATA_KEY_BACKDAY   				= "backday";
	public static final String ACTION_DATA_KEY_PRICE   					= "price";
	public static final String ACTION_DATA_KEY_ORDER   					= "order";
	public static final String ACTION_DATA_KEY_ISNEW   					= "isnew";
	public static final String ACTION_DATA_KEY_USER_NAME 				= "username";
	public static final String ACTION_DATA_KEY_USER_LEVEL 				= "userlv";
	public static final String ACTION_DATA_KEY_USER_VIPLEVEL 			= "viplv";
	/**
	 * regdate is the last key of this block; a new key has to avoid every value already listed
	 * here, because two constants with the same text would name the same field.
	 */
	public static final String ACTION_DATA_KEY_REGDATE 					= "regdate";
	
	
	/* event id :: auth */
	public static final int EVENT_ID_CLOSE_CHILD  = 201;
	
	/* Calling method :: auth */
	public static final int CALL_METHOD_CPP  = 0;
	/**
	 * Calling methods are 0 and 1, the same two numbers as the login-info flag and the result
	 * codes further down, so which meaning applies depends on where the value is read.
	 */
	public static final int CALL_METHOD_JAVA = 1;
	
	/* Access Lua file with params by json :: auth */
	public static final int ACCESS_LUA_WITH_JSONPARAMS = 9600;
	
	/* Request Type :: auth */
	public static final int REQUEST_TYPE_FX_CREATE_ORDER 			= 8000;   
	/**
	 * Request types run 8000, 8001, 8002 with no gaps.
	 */
	public static final int REQUEST_TYPE_FX_ENCODE_REQUEST			= 8001;   
	public static final int REQUEST_TYPE_FX_DEFAULT_REQUEST			= 8002;   
	
	/* Action Type :: Login and Game       */
	public static final int ACTION_TYPE_GET_PLATFORM			= 9001;   
	public static final int ACTION_TYPE_GET_LOCAL				= 9002;   
	public static final int ACTION_TYPE_RESUME_EFFECT			= 9003;   
	public static final int ACTION_TYPE_STOP_EFFECT_WHEN_EXIT	= 9004;
	public static final int ACTION_TYPE_RESUME_EFFECT_WHEN_EXIT  = 9005;
	public static final int ACTION_TYPE_CAN_CLICK_RETURN		= 9006;
	public static final int ACTION_TYPE_GET_MOBILE_INFO			= 9007;  
	public static final int ACTION_TYPE_GET_TEST_MOBILE_INFO	= 9008;
	public static final int ACTION_TYPE_OPEN_URL				= 9009;
	public static final int ACTION_TYPE_SWITCH_ACCOUNT_FROM_SDK= 9010;
	public static final int ACTION_TYPE_FX_GET_META_PARMS		= 9011;
	public static final int ACTION_TYPE_FX_SET_LANGUAGE			= 9012;
	public static final int ACTION_TYPE_SWITCH_TO_LOGIN_PAGE_FROM_SDK			= 9013;
	public static final int ACTION_TYPE_FX_GET_LANGUAGE			= 9014;
	public static final int ACTION_TYPE_POST_FEED_FROM_GAME			= 9015;
	
	public static final int ACTION_TYPE_GET_INVITE_REWARD		= 9016;  // 获取邀请奖励
	public static final int ACTION_TYPE_INVITE_FRIEND			= 9017;  // 邀请好友
	
	public static final int ACTION_TYPE_CLOSE_WEBVIEW			= 9018;
	public static final int ACTION_TYPE_GET_CHANNELID			= 9019;	
	public static final int ACTION_TYPE_OPEN_WEB_INAPP			= 9020;
	public static final int ACTION_TYPE_GET_ANDROIDID			= 9021;	
	public static final int ACTION_TYPE_SHOW_FLOAT_BALL		= 9022;	
	public static final int ACTION_TYPE_GET_LOADPATH			= 9023;
	public static final int ACTION_TYPE_GAME_LOGIN_CALL_BACK	= 9024;
	public static final int ACTION_TYPE_GET_CVERSION			= 9025;
	public static final int ACTION_TYPE_USER_LEVEL_UP			= 9026;
	public static final int ACTION_TYPE_RAY_STAT_COMMON			= 9027;
	public static final int ACTION_TYPE_RAY_NOVICEGUIDESTART	= 9028;	
	public static final int ACTION_TYPE_RAY_NOVICEGUIDEEND		= 9029;
	public static final int ACTION_TYPE_RAY_ENCRYPTREQUEST		= 9030;
	
	/**
	 * The Chinese notes in this run describe callbacks and panels; every value still follows one
	 * after another from 9031.
	 */
	public static final int ACTION_TYPE_SHOWLOGINCALLBACK		= 9031;//showLogin 回调接口
	public static final int ACTION_TYPE_QUICKLOGINCALLBACK		= 9032;//quickLogin 回调接口
	public static final int ACTION_TYPE_FACEBOOKLOGINCALLBACK	= 9033;//Facebook 登录回调
	public static final int ACTION_TYPE_QUICKLOGIN				= 9034;
	public static final int ACTION_TYPE_BINDUSER				= 9035;//绑定用户
	public static final int ACTION_TYPE_SHOWOFFERWALL			= 9036;//展现offerwall
	public static final int ACTION_TYPE_SHOWCUSTOMPANEL			= 9037;//展现客服面板
	public static final int ACTION_TYPE_SHOWLINE				= 9038;//展现线路选择按钮
	public static final int ACTION_TYPE_SENDNEWSERVERCFG		= 9039;//发送查询新服务器消息
	public static final int ACTION_TYPE_SHOWFORUM				= 9040;//展现论坛
	public static final int ACTION_TYPE_CUSTOMACTION			= 9041;//自定义回调事件
	public static final int ACTION_TYPE_KO_CUSTOM_ACTION		= 9042;//jap,kor对应提供自定义回调事件
	public static final int ACTION_TYPE_STARTZHICHICUSTOMERSERVICE = 9043;//启动智齿客服
	public static final int ACTION_TYPE_GETZHICHIUNREADMESSAGENUM = 9044;//获取智齿未读消息数量
	
	/* 百度push推送 */
	public static final int ACTION_TYPE_BDPUSH_BIND				= 9500;
	/**
	 * Baidu push codes are 9500 to 9502, set apart from the 9001 run.
	 */
	public static final int ACTION_TYPE_BDPUSH_UNBIND			= 9501;
	public static final int ACTION_TYPE_BDPUSH_CALLBACK			= 9502;
	
	/* 图标显示/隐藏 */
	public static final int ACTION_TYPE_SETTINGWINDOW_OPEN		= 9511;	
	/**
	 * The settings window codes 9511 and 9512 sit just after the push run, with 9503 to 9510 left
	 * unused.
	 */
	public static final int ACTION_TYPE_SETTINGWINDOW_CLOSE		= 9512;	
	
	/**
	 * 9100 lies between the 9044 run and the 9500 block, not next to either.
	 */
	public static final int ACTION_TYPE_HAS_SWITCHACCOUNT		= 9100;
	
		
	/* Action Type :: Payment */
	public static final int ACTION_TYPE_PURCHASE	  			= 11;   
	/**
	 * Payment codes 11, 12 and 16 belong to the shared run of small action numbers listed under
	 * the Reg and Login heading.
	 */
	public static final int ACTION_TYPE_CONSUMEPURCHASE  		= 12;   
	public static final int ACTION_TYPE_CHECKPAY  				= 16;   
	/**
	 * 10001 is followed by ACTION_TYPE_TRACKEVENT at 10002, so both numbers in that range are
	 * taken.
	 */
	public static final int PURCHASE_REQUEST_CODE 				= 10001;
	
	/* Action Type :: Reg and Login        */
	public static final int ACTION_TYPE_LOGIN		 	= 13;
	/**
	 * Across all headings the action codes 10 to 35 are each used exactly once (10 error, 11
	 * purchase, 13 login, 20 to 23 Facebook, 35 real-name info and so on), so a new small code
	 * would start at 36.
	 */
	public static final int ACTION_TYPE_LOGIN_KUNLUN 	= 30;
	public static final int ACTION_TYPE_LOGINWITHMULTICHANNEL = 31;
	/**
	 * Code 32 carries the server reply back through the framework to the game, as the note says,
	 * while 13 is the plain login.
	 */
	public static final int ACTION_TYPE_LOGIN_SERVER_RETURN = 32;//需要将CP服务器的返回值透过框架返回给游戏
	public static final int ACTION_TYPE_LOGOUT		 	= 27;
	public static final int ACTION_TYPE_TOOLBAR  		= 15;   
	public static final int ACTION_TYPE_ERROR  			= 10;   

	/* Action Type :: Get data              */
	public static final int ACTION_TYPE_GET_USERINFO	= 7000;   
	/**
	 * RESULT_OK and RESULT_USER_CANCELED are result values, 0 and 1, rather than action types,
	 * despite the heading above them.
	 */
	public static final int RESULT_OK               	= 0;
	public static final int RESULT_USER_CANCELED    	= 1;   

	/* Action Type :: Get Encrypted data    */   
	public static final int ACTION_TYPE_GET_MD5SIGNSTR = 7001; // 加密 
	/**
	 * The Get Encrypted data codes follow ACTION_TYPE_GET_USERINFO at 7000, giving 7000 to 7003 in
	 * a row.
	 */
	public static final int ACTION_TYPE_GET_DECRYPTSTR = 7002; // 解密
	public static final int ACTION_TYPE_STRSHA1		   = 7003; // 加密

	/* Action Type :: System Control        */
	public static final int ACTION_TYPE_EXIT  			= 14;   
	/**
	 * INIT is 19 and ENTER_PLATFORM is 18, so the declared order here does not follow the numeric
	 * order.
	 */
	public static final int ACTION_TYPE_INIT 			= 19;	
	public static final int ACTION_TYPE_ENTER_PLATFORM 	= 18;
	public static final int ACTION_TYPE_PAUSE 			= 17;
	/**
	 * The framework codes count down from 9999 to 9996, at the top of the four-digit range.
	 */
	public static final int ACTION_TYPE_FX_EXIT_TO_GAME = 9998;
	public static final int ACTION_TYPE_FX_EXIT_GAME_CONFIRM = 9999;
	public static final int ACTION_TYPE_FX_FORCE_UPDATE_APP = 9997;
	public static final int ACTION_TYPE_FX_SCEEN_SIZE_CHANGED = 9996;
	/**
	 * 25 marks the anti-addiction action; its outcome values are the 103 to 106 codes listed
	 * further down.
	 */
	public static final int ACTION_TYPE_ANTI_ADDICT = 25;//防沉迷

	/* Action Type :: Facebook     */
	public static final int ACTION_TYPE_FB_LOGIN			= 20;
	public static final int ACTION_TYPE_FB_LOGOUT			= 21;
	public static final int ACTION_TYPE_FB_BIND_ACCOUNT	= 22;
	public static final int ACTION_TYPE_FB_POST_FEED		= 23;
	public static final int ACTION_TYPE_FB_GET_FRIEND		= 26;
	/**
	 * The Facebook invite code is 2005, outside the 20 to 29 numbers the other Facebook actions
	 * use.
	 */
	public static final int ACTION_TYPE_FB_INVITE_FRIEND	= 2005;
	public static final int ACTION_TYPE_FB_GET_MYINFO		= 29;
	
	/* Action Type :: kakaotalk */
	public static final int ACTION_TYPE_KAKAO_UNREGISTER			= 3001;
	/**
	 * Kakao codes run 3001 to 3005 in order.
	 */
	public static final int ACTION_TYPE_KAKAO_GET_FRIEND			= 3002;
	public static final int ACTION_TYPE_KAKAO_SEND_MESSAGE		= 3003;
	public static final int ACTION_TYPE_KAKAO_SEND_LINK_MESSAGE	= 3004;
	public static final int ACTION_TYPE_KAKAO_POST_STORY			= 3005;
	
	/* Action Type :: Stat */
	public static final int ACTION_TYPE_STAT 			= 9036;   
	/**
	 * 10002 is one above PURCHASE_REQUEST_CODE, so both are in the five-digit range.
	 */
	public static final int ACTION_TYPE_TRACKEVENT 		= 10002;
	
	/* Action Type :: gm use */
	public static final int ACTION_TYPE_UPDATE_USER_INFO = 24;	// for gm
	/**
	 * Both gm codes, 24 and 28, are part of the shared 10 to 35 run.
	 */
	public static final int ACTION_TYPE_GM = 28;	// for gm

	/* Action Type :: Google */
	public static final int ACTION_TYPE_GOOGLE_LOGIN 		= 33;
	/**
	 * Google codes are 33 and 34, just under the real-name code 35.
	 */
	public static final int ACTION_TYPE_SEND_ACHIEVEMENT 	= 34;

	/* Action Type :: Player Real Name Authentication Information */
	public static final int REQUEST_PLAYER_REALNAME_AUTH_INFOR = 35;
	
	// get deviceId
	public static final int ACTION_TYPE_GETDEVICEID = 9560;
	
	/* error for anti addic*/
	public static final int ANTI_ADDICT_NOT_ADULT = 103; // 未成年用户
	/**
	 * The anti-addict outcomes run from 103 to 106 in order: not adult, adult, no real-name
	 * record, and past the trial period.
	 */
	public static final int ANTI_ADDICT_IS_ADULT = 104; // 已成年用户
	public static final int ANTI_ADDICT_NOT_REGIST = 105; // 未实名制
	public static final int ANTI_ADDICT_REGIST_OVER = 106; // 过了试用期
	
	
	/* Configure :: key */
	public static final String CONFIG_KEY_PLATFORM 		= "platform";
	/**
	 * Config keys mix camelCase (appId, screenOrientation) with lower case and an underscore
	 * (sdk_name), so each key must be written exactly as declared.
	 */
	public static final String CONFIG_KEY_APP_ID 		= "appId";
	public static final String CONFIG_KEY_APP_KEY 		= "appKey";
	public static final String CONFIG_KEY_SDK_NAME 		= "sdk_name";
	public static final String CONFIG_KEY_PLATFORMPREFIX 		= "platformprefix";
	public static final String CONFIG_KEY_SCREEN_ORIENTATION = "screenOrientation";
	
	/**
	 * The three screen values are lower-case words: landscape, portrait and auto.
	 */
	public static final String SCREEN_LANDSCAPE = "landscape";
	public static final String SCREEN_PORTRAIT = "portrait";
	public static final String SCREEN_AUTO = "auto";
	
	// 支付错误码
	public static final int PURCHASE_CONSUME_FAILED = 101;
	/**
	 * Payment error codes are 101, 102 and 103, a number range that is separate from the action
	 * codes.
	 */
	public static final int PURCHASE_DELAY_PAY = 102;
	public static final int PURCHASE_GOTO_PLATFORM_PAYMENT = 103;
	
	/**
	 * The key event names are keydown and keyup, in lower case with no separator.
	 */
	public static final String KEY_EVENT_DOWN = "keydown";
	public static final String KEY_EVENT_UP = "keyup";
	
	/**
	 * The last run goes from 9077 to 9082 without gaps; the Lua access code here, 9080, is not the
	 * same number as ACCESS_LUA_WITH_JSONPARAMS, which is 9600.
	 */
	public static final int ACTION_SOUND_SYNC_ON = 9077;
	public static final int ACTION_TPYE_SENDGOOGLELOGINFLAGTOGAME = 9078;
	public static final int ACTION_TPYE_GETANDROIDOSVERSION = 9079;
	public static final int ACTION_TPYE_ACCESSLUAWITHPARMS = 9080;
	public static final int ACTION_TPYE_CHECKEMOJI = 9081;
	public static final int ACTION_TYPE_LOADEND = 9082;
	
}
