/*
 * Robolectric tests of the game's in-app views: a web page laid over the game with an optional
 * close button, the user-agreement dialog, and the customer-service chat with its unread count.
 * page() finds the laid-over web view so the tests can see it appear and go away.
 */
package com.cyverex.android.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.R;
import com.cyverex.gameapi.module.RWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ViewsTest extends GameTestBase {

    /**
     * AGREEMENT is call 9041's request for the custom agreement action; UNREAD asks call 9044 for
     * the unread message count.
     */
    private static final String AGREEMENT = "{\"action\":\"customAction\",\"parms\":{\"value\":\"customAgreement\"}}";
    private static final String UNREAD = "{\"action\":\"getZhiChiUnreadMessageNum\",\"parms\":{}}";

    /**
     * Returns the RWebView that is the first child of a ViewGroup under the activity's content
     * view, or null when there is none, which is how the tests check removal.
     */
    private RWebView page() {
        ViewGroup content = tank.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof RWebView) {
                return (RWebView) ((ViewGroup) child).getChildAt(0);
            }
        }
        return null;
    }

    @Test
    public void webPageInAppShowsOverTheGameAndItsCloseButtonRemovesIt() {
        call(9020, "{\"url\":\"http://127.0.0.1:18080/news\",\"showclose\":1}");
        RWebView page = page();
        assertEquals("http://127.0.0.1:18080/news", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.isShown());
        // With showclose 1, a 关闭 button is added and clicking it removes the page; without
        // showclose, no such button appears.
        Start.find(tank.getWindow().getDecorView(), "关闭").performClick();
        assertNull(page());

        call(9020, "{\"url\":\"http://127.0.0.1:18080/news\"}");
        assertTrue(page().isShown());
        assertNull(Start.find(tank.getWindow().getDecorView(), "关闭"));
    }

    @Test
    public void userAgreementShowsOnceUntilConfirmed() {
        call(9041, AGREEMENT);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = dialog.findViewById(R.id.dialog_webView);
        assertEquals("http://agreement.example/webpage/agreement/userConfirm.html", shadowOf(page).getLastLoadedUrl());
        // A second 9041 while the dialog is showing opens no new one; after confirm, the next call
        // opens a fresh dialog.
        call(9041, AGREEMENT);
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        call(9041, AGREEMENT);
        idle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void customerServiceStartsForTheUserOnlyWithAnAppKey() throws Exception {
        String chat = out(() -> call(9043, "{\"action\":\"startZhiChiCustomerService\",\"parms\":{\"userId\":\"u1\",\"nickName\":\"Nick\",\"avatarUrl\":\"http://127.0.0.1:18080/a.png\"}}"));
        // With the zhichi_appkey metadata present, the chat starts for this user under that app
        // key.
        assertTrue(chat, chat.contains("Sobot chat started (channel open): appkey=tank-uc-zhichi uid=u1 uname=Nick face=http://127.0.0.1:18080/a.png"));

        GameAPI.onGameDestory();
        // After zhichi_appkey is removed and a new activity is built, 9043 starts no chat and the
        // unread count still reads 0.
        shadowOf(tank.getPackageManager()).getInternalMutablePackageInfo(tank.getPackageName()).applicationInfo.metaData.remove("zhichi_appkey");
        Robolectric.buildActivity(Tank.class).setup();
        chat = out(() -> assertEquals("", call(9043, "{\"action\":\"startZhiChiCustomerService\",\"parms\":{\"userId\":\"u1\",\"nickName\":\"Nick\"}}")));
        assertFalse(chat, chat.contains("Sobot"));
        assertEquals("0", call(9044, UNREAD));
    }

    @Test
    public void unreadCountAndItsChangeReachTheGame() throws Exception {
        assertEquals("0", call(9044, UNREAD));
        // Writing the SDK stub's preference directly sets the count that 9044 reads, here 2.
        tank.getSharedPreferences("sobot_standin", Context.MODE_PRIVATE).edit().putInt("unread_count", 2).commit();
        assertEquals("2", call(9044, UNREAD));
        // Opening the chat resets the count from 2 to 0. Because the count changed, the stub
        // broadcasts it and the game gets 9044 with data "0".
        call(9043, "{\"action\":\"startZhiChiCustomerService\",\"parms\":{\"userId\":\"u1\",\"nickName\":\"Nick\"}}");
        idle();
        assertEquals("{\"code\":0,\"data\":\"0\"}", response(9044));
        assertEquals("0", call(9044, UNREAD));
    }
}
