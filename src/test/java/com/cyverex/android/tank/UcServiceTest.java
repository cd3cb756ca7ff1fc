/*
 * Robolectric tests of the app's UC SDK service as the game sees it through GameAPI calls and
 * listener answers: login and its failures, order signing, logout, role data, the exit dialog and
 * URL intents. Sign-in is steered through the uc.account system property. Some tests stop
 * GameServer to force server-side failures and restart it in a finally block, so later tests find
 * it running.
 */
package com.cyverex.android.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.ActionListener;

import gameserver.GameServer;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UcServiceTest extends GameTestBase {

    private final List<JSONObject> answers = new ArrayList<JSONObject>();
    /**
     * Every answer must carry action type 13, including the one to call 30 in loginErrors, and is
     * kept in arrival order.
     */
    private final ActionListener listener = new ActionListener() {
        @Override
        public void callback(int actionType, JSONObject data) {
            assertEquals(13, actionType);
            answers.add(data);
        }
    };

    /**
     * Clears earlier answers and sets the account. It then fires call 13, whose direct result is
     * empty, and waits with until for the asynchronous answer. It returns the first answer and
     * fails the test if none comes.
     */
    private JSONObject login(String account) throws Exception {
        answers.clear();
        System.setProperty("uc.account", account);
        assertEquals("", GameAPI.apiCall(13, "", listener));
        assertTrue(until(() -> !answers.isEmpty()));
        return answers.get(0);
    }

    @Test
    public void loginAnswersWithTheServersAccount() throws Exception {
        // The pid is the account name and pidPre defaults to UC_, while an account named WDJ gets
        // WDJ_ below.
        JSONObject answer = login("player1");
        assertEquals(0, answer.getInt("code"));
        JSONObject data = answer.getJSONObject("data");
        assertEquals("player1", data.getString("pid"));
        assertEquals("UC_", data.getString("pidPre"));
        assertEquals("v2", data.getString("sign"));
        assertEquals("4", data.getString("userType"));
        assertEquals(0, data.getInt("ifsendtoserver"));
        assertEquals("WDJ_", login("WDJ").getJSONObject("data").getString("pidPre"));
    }

    @Test
    public void loginErrors() throws Exception {
        // With uc.account cleared, call 30 answers with code 1.
        System.clearProperty("uc.account");
        assertEquals("", GameAPI.apiCall(30, "", listener));
        assertTrue(until(() -> !answers.isEmpty()));
        assertEquals(1, answers.remove(0).getInt("code"));

        // An empty uc.account is not null, so the SDK stub still signs it in with session id
        // "sid". The game then shows the toast with code -1 and gives no answer.
        System.setProperty("uc.account", "");
        GameAPI.apiCall(13, "", listener);
        assertTrue(until(() -> "登录失败，请稍后重试,code:-1".equals(ShadowToast.getTextOfLatestToast())));
        // With GameServer stopped, a valid account ends in the toast with code -2.
        GameServer.stop();
        try {
            System.setProperty("uc.account", "player1");
            GameAPI.apiCall(13, "", listener);
            assertTrue(until(() -> "登录失败，请稍后重试,code:-2".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            GameServer.start();
        }
        assertTrue(answers.isEmpty());

        // Before the SDK's init event arrives, login only retries init.
        GameAPI.onGameDestory();
        Robolectric.buildActivity(Tank.class).create();
        assertEquals("", GameAPI.apiCall(13, "", listener));
        Thread.sleep(1500);
        idle();
        assertTrue(answers.isEmpty());
    }

    @Test
    public void purchaseIsSignedForTheServerLoginsPidAndStaysUnpaid() throws Exception {
        List<OrderInfo> orders = new ArrayList<OrderInfo>();
        // Collects each order from event 7, which the SDK stub posts when pay places an order; the
        // private handler can be called because the stub makes it accessible.
        SDKEventReceiver payPage = new SDKEventReceiver() {
            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo info) {
                orders.add(info);
            }
        };
        UCGameSdk.defaultSdk().registerSDKEventReceiver(payPage);
        // The price "6" in this item becomes amount 6.0 in the signing post checked below.
        String item = "{\"id\":\"gold_60\",\"gameid\":\"g1\",\"zoneid\":\"z1\",\"pid\":\"p1\",\"userlv\":\"5\",\"viplv\":\"1\",\"price\":\"6\"}";
        // The signing request waits on the server, so it is sent from a thread other than the UI thread.
        List<String> sent = Collections.synchronizedList(new ArrayList<String>());
        PrintStream old = System.out;
        // Wraps stdout so that each "post data" line is recorded with its thread: ui when printed
        // on the main looper's thread, otherwise worker.
        System.setOut(new PrintStream(old, true) {
            @Override
            public void println(String line) {
                if (line.startsWith("post data")) {
                    sent.add((Looper.getMainLooper().isCurrentThread() ? "ui " : "worker ") + line);
                }
                super.println(line);
            }
        });
        try {
            call(32, "{\"pid\":\"acc9\"}");
            call(11, item);
            assertTrue(until(() -> orders.size() == 1));
            assertEquals(1, sent.size());
            assertTrue(sent.get(0), sent.get(0).startsWith("worker post data ======= accountId=acc9&amount=6.0&callbackInfo=g1_z1_and_5_1__p1_60_0_6.0_&cpOrderId=g1"));
            // The signing post carried acc9, the pid from call 32. The order handed to the SDK has
            // accountId p1 from the item, a 32-hex-digit MD5 sign, and paid=false.
            assertTrue(orders.get(0).toString().matches(".*accountId=p1 amount=6.0 .* sign=[0-9a-f]{32} signType=MD5 paid=false"));

            // With the server stopped, signing fails: a toast shows and no second order is placed.
            GameServer.stop();
            call(11, item);
            assertTrue(until(() -> "生成订单失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals(1, orders.size());
        } finally {
            System.setOut(old);
            GameServer.start();
            UCGameSdk.defaultSdk().unregisterSDKEventReceiver(payPage);
        }
    }

    @Test
    public void logoutByTheGameIsQuietAndBySdkSendsSwitchToLogin() throws Exception {
        System.setProperty("uc.account", "player1");
        UCGameSdk.defaultSdk().login(tank, null);
        idle();
        call(27, "");
        idle();
        // Call 27, a logout started by the game, must not send 9013 within 800 ms.
        noResponse(9013, 800);
        // Logging in again gives the SDK stub an account, so its logout posts event 13 rather than
        // 14, and the game must then get 9013.
        UCGameSdk.defaultSdk().login(tank, null);
        idle();
        UCGameSdk.defaultSdk().logout(tank, null);
        idle();
        response(9013);
    }

    @Test
    public void roleDataIsSubmittedAndLevelUpResubmits() {
        // Call 9024's keys map to role fields: gameid to roleId, username to roleName, userlv to
        // roleLevel, regdate to roleCTime, and zoneid and zonename to zoneId and zoneName.
        String login = out(() -> call(9024, "{\"gameid\":\"r1\",\"username\":\"Tom\",\"userlv\":\"12\",\"zoneid\":\"z1\",\"zonename\":\"Zone 1\",\"regdate\":\"1700000000\"}"));
        for (String field : new String[]{"roleId=r1", "roleName=Tom", "roleLevel=12", "roleCTime=1700000000", "zoneId=z1", "zoneName=Zone 1"}) {
            assertTrue(login, login.contains(field));
        }
        // Call 9026 with a new level prints roleLevel=13; a level that is not a number throws
        // NumberFormatException out of the call.
        assertTrue(out(() -> call(9026, "{\"userlv\":\"13\"}")).contains("roleLevel=13"));
        assertThrows(NumberFormatException.class, () -> call(9026, "{\"userlv\":\"x\"}"));
    }

    @Test
    public void backAsksToExitCancelKeepsTheGameAnd9006ReenablesExit() throws Exception {
        // With checkIfCanClickRet false, call 14 opens no dialog; after 9006, the back key is
        // consumed and the exit dialog appears.
        GameAPI.checkIfCanClickRet = false;
        call(14, "");
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        call(9006, "");
        assertTrue(tank.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel is the SDK stub's negative button, which posts event 16; the game stays open and
        // sends neither 14 nor 9998.
        Start.find(dialog.getWindow().getDecorView(), "Cancel").performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(tank.isFinishing());
        noResponse(14, 0);
        noResponse(9998, 0);
    }

    @Test
    public void forceUpdateAndOpenUrlStartAViewIntent() {
        // Calls 9997 and 9009 each start an ACTION_VIEW intent carrying the URL they are given.
        call(9997, "{\"updateUrl\":\"http://127.0.0.1:18080/tank.apk\"}");
        Intent update = shadowOf(tank).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("http://127.0.0.1:18080/tank.apk", update.getDataString());
        call(9009, "{\"url\":\"http://127.0.0.1:18080/news\"}");
        assertEquals("http://127.0.0.1:18080/news", shadowOf(tank).getNextStartedActivity().getDataString());
    }
}
