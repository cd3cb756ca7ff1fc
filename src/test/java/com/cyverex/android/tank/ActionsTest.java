/*
 * Drives GameAPI.apiCall through the base class's call helper and checks three things: the string
 * each numbered action returns, what it prints or logs, and the answers pushed to the game, which
 * response() collects. Each test runs against the activity that GameTestBase launches before it.
 * One test swaps GameAPI's private config by reflection, and another changes the default Locale
 * and restores it in finally.
 */
package com.cyverex.android.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.util.IdentityAuth;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ActionsTest extends GameTestBase {

    /**
     * Wraps parms in the customAction envelope of action 9041. parms is raw JSON text spliced in
     * without quotes, so callers pass an object literal.
     */
    private static String custom(String parms) {
        return call(9041, "{\"action\":\"customAction\",\"parms\":" + parms + "}");
    }

    @Test
    public void configQueries() throws Exception {
        // iftest 0 and 1 give two different base URLs, and 2 matches neither, so it answers an
        // empty string rather than null.
        assertEquals("http://127.0.0.1:18080/res/", call(9023, "{\"iftest\":0}"));
        assertEquals("http://127.0.0.1:18080/restest/", call(9023, "{\"iftest\":1}"));
        assertEquals("", call(9023, "{\"iftest\":2}"));
        assertEquals("1.6.14", call(9025, ""));
        assertEquals("0", call(9030, ""));

        // Empty elements read as "": the defaults and the fallback to the platform name apply.
        Field config = GameAPI.class.getDeclaredField("config");
        // config is a private static field, so reflection is needed to put a parsed document in
        // its place; the replacement stays for the remaining calls of this test.
        config.setAccessible(true);
        config.set(null, DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<config><platform>androiduc</platform><sdk_name></sdk_name><raycversion/><rayencrypt></rayencrypt></config>".getBytes(StandardCharsets.UTF_8))));
        assertEquals("androiduc", GameAPI.getSDKName());
        // The same action answered 1.6.14 before the swap, so the empty raycversion element now
        // yields 1.
        assertEquals("1", call(9025, ""));
        assertEquals("0", call(9030, ""));
    }

    @Test
    public void deviceQueries() {
        // Locale.setDefault is process-wide, so the old value is saved here and restored in
        // finally.
        Locale old = Locale.getDefault();
        try {
            // Each row is language, country and the expected answer of 9014. Chinese gives zh-Hant
            // for TW and HK and zh-Hans for CN, "in" answers "id", Korean stays ko, and Dutch
            // falls back to en.
            String[][] cases = {{"zh", "TW", "zh-Hant"}, {"zh", "HK", "zh-Hant"}, {"zh", "CN", "zh-Hans"}, {"in", "ID", "id"}, {"ko", "KR", "ko"}, {"nl", "NL", "en"}};
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                assertEquals(c[2], call(9014, ""));
            }
            // The loop leaves nl_NL as the default, and 9002 answers it in Locale.toString form,
            // with the underscore.
            assertEquals("nl_NL", call(9002, ""));
            // Newer Android gives the script too, as in "zh_TW_#Hant".
            Locale.setDefault(Locale.forLanguageTag("zh-Hant-TW"));
            assertEquals("zh-Hant", call(9014, ""));
            Locale.setDefault(Locale.forLanguageTag("zh-Hans-CN"));
            assertEquals("zh-Hans", call(9014, ""));
        } finally {
            Locale.setDefault(old);
        }
        // 9007 joins brand, model and release with ";!;". 9008 joins them with "__" and removes
        // every space, so a model "A B" appears as "AB".
        assertEquals(Build.BRAND + ";!;" + Build.MODEL + ";!;" + Build.VERSION.RELEASE, call(9007, ""));
        assertEquals((Build.BRAND + "__" + Build.MODEL + "__" + Build.VERSION.RELEASE).replace(" ", ""), call(9008, ""));
        assertEquals(Settings.Secure.getString(tank.getContentResolver(), Settings.Secure.ANDROID_ID), call(9021, ""));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), call(9079, ""));
        // The identifier is non-empty and comes back unchanged on a second call.
        String id = call(9560, "");
        assertFalse(id.isEmpty());
        assertEquals(id, call(9560, ""));
    }

    @Test
    public void emojiFilter() {
        // The surrogate pair is removed and the surrounding text kept, including the space after
        // it.
        assertEquals("tank go", call(9081, "{\"parms\":{\"value\":\"tank\uD83D\uDE00 go\"}}"));
        // When only emoji remain, the answer is null, not an empty string.
        assertNull(call(9081, "{\"parms\":{\"value\":\"\uD83D\uDE00\uD83D\uDE80\"}}"));
    }

    @Test
    public void customActions() {
        // getDeviceType joins only model and release, with an underscore, and also drops spaces.
        assertEquals((Build.MODEL + "_" + Build.VERSION.RELEASE).replace(" ", ""), custom("{\"value\":\"getDeviceType\"}"));
        assertTrue(out(() -> custom("{\"value\":\"luaPrint\",\"logstr\":\"hello\"}")).contains("luaPrint:hello"));
        // methodinfo is JSON carried as a string inside JSON, hence the doubled escaping; the call
        // answers an empty string.
        assertEquals("", custom("{\"value\":\"platformExtendMethodExecute\",\"methodinfo\":\"{\\\"methodName\\\":\\\"m\\\",\\\"args\\\":{}}\"}"));

        String pay = "\"price\":\"6\",\"gameUserId\":\"r1\",\"roleLevel\":\"5\",\"roleVipLevel\":\"1\",\"gameUserName\":\"Tom\",\"serverId\":\"z1\","
                + "\"serverName\":\"Zone 1\",\"coinNum\":\"60\",\"productCount\":\"1\",\"productType\":\"gold\",\"currency\":\"CNY\",\"other\":\"x\"";
        // An empty orderId is replaced in the printed report by a 13-digit number. Some keys are
        // renamed on the way, such as serverId to zoneID and serverName to zoneName.
        String reported = out(() -> custom("{\"value\":\"payEvent\",\"orderId\":\"\"," + pay + "}"));
        assertTrue(reported, reported.matches("(?s).*RSDK payAnalytics: \\{gameUserID=r1, gameUserName=Tom, roleLevel=5, roleVipLevel=1, zoneID=z1, "
                + "zoneName=Zone 1, orderID=\\d{13}, price=6, productCount=1, coinNum=60, productType=gold, currency=CNY, other=x}.*"));
        // With the orderId key absent altogether, nothing with the RSDK prefix is printed, so an
        // empty key and a missing key behave differently.
        assertFalse(out(() -> custom("{\"value\":\"payEvent\"," + pay + "}")).contains("RSDK"));
        assertTrue(out(() -> custom("{\"value\":\"customEvent\",\"customEventName\":\"open\",\"other\":\"x\"}"))
                .contains("RSDK customAnalytics: {customEventName=open, other=x}"));
    }

    @Test
    public void badJsonTrackEventAndUnknownAction() throws Exception {
        // 10002 answers empty whether name or data is the part that is missing.
        assertEquals("", call(10002, "{\"data\":{}}"));
        assertEquals("", call(10002, "{\"name\":\"e\"}"));
        assertEquals("", call(12345, "{}"));
        // Malformed JSON is not checked by its return value; instead, a response under action 10
        // carries code 5.
        call(9001, "{bad");
        assertEquals(5, new JSONObject(response(10)).getInt("code"));
    }

    @Test
    public void bdPushWithoutKeyLogsItsMissing() {
        // Entries logged during the launch would come first, so clearing makes index 0 the first
        // line logged by these two calls.
        ShadowLog.clear();
        call(9500, "");
        call(9501, "");
        assertTrue(ShadowLog.getLogsForTag("GameApi").get(0).msg.startsWith("BDPush_api_key is empty"));
    }

    @Test
    public void realNameAnswerReachesTheGame() throws Exception {
        // The arguments are pid, real-name flag, adult flag, duration and an extra object. The
        // answer is pushed under 9600 rather than returned.
        GameAPI.platformAPI.doResponsePlayerRealNameAuthInfor("p1", true, false, 30,
                new JSONObject("{\"name\":\"N\",\"id\":\"I\",\"isAntiAddictionSystemOpened\":true}"));
        JSONObject answer = new JSONObject(response(9600));
        assertEquals("doResponsePlayerRealNameAuthInfor", answer.getString("action"));
        JSONObject data = answer.getJSONObject("data");
        assertTrue(data.getBoolean("isRealNameAuthSystemOpened"));
        assertTrue(data.getBoolean("isAntiAddictionSystemOpened"));
        // The extra object's name and id follow the four fixed fields in player. Its
        // anti-addiction flag is lifted into data and does not appear in player.
        assertEquals("{\"pid\":\"p1\",\"isRealName\":true,\"isAdult\":false,\"duration\":30,\"name\":\"N\",\"id\":\"I\"}", data.getJSONObject("player").toString());

        // Without the anti-addiction flag the player still reaches the game, and the flag reads as false.
        GameAPI.platformAPI.doResponsePlayerRealNameAuthInfor("p2", false, true, 0, new JSONObject("{\"name\":\"M\",\"id\":\"J\"}"));
        data = new JSONObject(response(9600)).getJSONObject("data");
        assertFalse(data.getBoolean("isAntiAddictionSystemOpened"));
        assertEquals("p2", data.getJSONObject("player").getString("pid"));
    }

    @Test
    public void identityAuth() {
        IdentityAuth auth = new IdentityAuth();
        // A fresh instance reports not authenticated, an empty birth and type 1.
        assertEquals("{\"identityAuth\":{\"isAuthenticated\":0,\"birth\":\"\",\"IdAuthType\":1}}", auth.getIdentity());
        // The arguments replace the three values in the order authenticated, birth, type.
        auth.setIdentity(1, "2000-01-01", 2);
        assertEquals("{\"identityAuth\":{\"isAuthenticated\":1,\"birth\":\"2000-01-01\",\"IdAuthType\":2}}", auth.getIdentity());
    }
}
