/*
 * Stand-in for the UC game SDK (a sign-in and billing service that cannot be had here): only the
 * members that the app calls. It answers unpaid.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK. Sign-in takes the account named by the system property uc.account; events reach the
 * registered receivers on the main thread after the call that caused them has returned.
 */
public class UCGameSdk {

    private static final String[] PAY_KEYS = {"accountId", "amount", "callbackInfo", "cpOrderId", "sign", "signType"};
    private static final String[] ROLE_KEYS = {"roleId", "roleName", "roleLevel", "roleCTime", "zoneId", "zoneName"};
    private static UCGameSdk sdk;
    private final List<SDKEventReceiver> receivers = new CopyOnWriteArrayList<SDKEventReceiver>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String account;
    private int orderCount;

    public static UCGameSdk defaultSdk() {
        if (sdk == null) {
            sdk = new UCGameSdk();
        }
        return sdk;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /** Event 1 when gameParams carries a cpId and a gameId, else event 2 with the reason. */
    public void initSdk(Activity activity, SDKParams params) {
        ParamInfo info = (ParamInfo) params.get("gameParams");
        initialized = info != null && info.getCpId() != 0 && info.getGameId() != 0;
        if (initialized) {
            post(1, null);
        } else {
            post(2, "gameParams need a cpId and a gameId");
        }
    }

    /** Signs in the account of uc.account at once (event 4 with its session id), or nobody (event 5). */
    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        account = System.getProperty("uc.account");
        if (account == null) {
            post(5, "no account signed in");
            return;
        }
        // The session id is "sid" followed by the hex of the account's UTF-8 bytes, so "ab" gives
        // "sid6162". It is computed locally here, whereas the real SDK's session id is issued by
        // UC's servers.
        StringBuilder sid = new StringBuilder("sid");
        for (byte b : account.getBytes(StandardCharsets.UTF_8)) {
            sid.append(String.format("%02x", b));
        }
        post(4, sid.toString());
    }

    /** Event 13 when an account was signed in, else 14. */
    public void logout(Activity activity, SDKParams params) {
        post(account != null ? 13 : 14, null);
        account = null;
    }

    /** Places the order (event 7); the player leaves the pay page without paying (event 8). */
    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        require(params, PAY_KEYS);
        // The order id is made here as "UC" plus a counter, UC1 for the first order; the real SDK
        // gets it from UC's order service.
        OrderInfo order = new OrderInfo("UC" + (++orderCount), (String) params.get("cpOrderId"), (String) params.get("accountId"),
                (String) params.get("amount"), (String) params.get("callbackInfo"), (String) params.get("sign"), (String) params.get("signType"));
        System.out.println("UC pay: " + order);
        post(7, order);
        post(8, order);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        require(params, ROLE_KEYS);
        System.out.println("UC submitRoleData: " + params);
    }

    /** Asks whether to leave the game: Exit gives event 15, Cancel event 16. */
    public void exit(final Activity activity, SDKParams params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Leave the game?")
                        .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                post(15, "exit");
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                post(16, "cancel");
                            }
                        })
                        .show();
            }
        });
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (!initialized) {
            throw new AliNotInitException();
        }
        if (activity == null) {
            throw new AliLackActivityException();
        }
    }

    private static void require(SDKParams params, String[] keys) {
        for (String key : keys) {
            Object value = params.get(key);
            if (value == null || "".equals(value.toString())) {
                throw new IllegalArgumentException(key + " is missing");
            }
        }
    }

    private void post(final int event, final Object arg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (SDKEventReceiver receiver : receivers) {
                    for (Method method : receiver.getClass().getDeclaredMethods()) {
                        Subscribe subscribe = method.getAnnotation(Subscribe.class);
                        if (subscribe == null || subscribe.event() != event) {
                            continue;
                        }
                        try {
                            method.setAccessible(true);
                            if (method.getParameterTypes().length == 0) {
                                method.invoke(receiver);
                            } else {
                                method.invoke(receiver, arg);
                            }
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
