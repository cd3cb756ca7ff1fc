/*
 * Checks single pieces against expected values: the purchase string built from a StoreItem,
 * meta-data lookup through action 9011, the HTTP helpers against servers the test starts itself,
 * and the permission checker's request and result handling. Servers bind to port 0 on the loopback
 * address and are stopped in finally blocks. The HTTPS test swaps the process-wide default socket
 * factory and restores it.
 */
package com.cyverex.android.tank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.cyverex.gameapi.GameAPI;
import com.cyverex.gameapi.PermissionChecker;
import com.cyverex.gameapi.http.HttpRequestHelper;
import com.cyverex.gameapi.http.HttpUtils;
import com.cyverex.gameapi.util.StoreItem;
import com.cyverex.gameapi.http.HttpsUtils;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PartsTest extends GameTestBase {

    @Test
    public void purchaseRequestGivesCallbackInfoWithEachFieldInItsPlace() throws Exception {
        StoreItem indexed = new StoreItem(new JSONObject("{\"id\":\"gold_60\",\"itemindex\":\"7\",\"gameid\":\"g1\",\"zoneid\":\"z1\",\"pid\":\"p1\","
                + "\"userlv\":\"5\",\"viplv\":\"2\",\"servertimestamp\":\"1700000000\",\"thirdpay\":\"1\",\"price\":\"6\",\"count\":3}"));
        // Underscore-joined fields: game, zone, 3th (thirdpay is 1), level 5, VIP level 2,
        // timestamp, pid, item index 7, 0, then the total, where price 6 times count 3 gives 18.0.
        // The string ends with an underscore and an empty field.
        assertEquals("g1_z1_3th_5_2_1700000000_p1_7_0_18.0_", GameAPI.platformAPI.formatDataCustomInfo(indexed));
        StoreItem plain = new StoreItem(new JSONObject("{\"id\":\"gold_60\",\"gameid\":\"g1\",\"zoneid\":\"z1\",\"pid\":\"p1\",\"userlv\":\"5\",\"viplv\":\"2\",\"price\":\"6\"}"));
        // Here the tag is "and", and the missing timestamp leaves an empty field between 2 and p1.
        // With no itemindex, the id's trailing 60 fills that place, and count defaults to 1,
        // giving 6.0.
        assertEquals("g1_z1_and_5_2__p1_60_0_6.0_", GameAPI.platformAPI.formatDataCustomInfo(plain));
    }

    @Test
    public void manifestMetaValueByType() {
        // Values are read as the given valuetype and answered as strings, so int 1001 comes back
        // as "1001".
        assertEquals("tank-uc-zhichi", call(9011, "{\"key\":\"zhichi_appkey\",\"valuetype\":\"string\"}"));
        assertEquals("1001", call(9011, "{\"key\":\"cpId\",\"valuetype\":\"int\"}"));
        assertEquals("false", call(9011, "{\"key\":\"debugMode\",\"valuetype\":\"boolean\"}"));
        // A key that is absent answers null, not an empty string.
        assertNull(call(9011, "{\"key\":\"absent\",\"valuetype\":\"string\"}"));
    }

    @Test
    public void httpHelperAsyncAndSync() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The echo is method, body and query joined by colons, so each answer shows which parts
        // reached the server.
        server.createContext("/echo", exchange -> {
            byte[] body = (exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + ":" + exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        try {
            List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
            List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
            HttpRequestHelper helper = HttpRequestHelper.getInstance();
            for (int i = 0; i < 3; i++) {
                // The GET body "ignored" never arrives: the echoes show an empty body for GET, and
                // n travels only in the query.
                helper.sendAsyncHttpRequestGet(url + "?n=" + i, "ignored", info -> { bodies.add(info); threads.add(Thread.currentThread()); });
                helper.sendAsyncHttpRequestPost(url, "n=" + i, info -> { bodies.add(info); threads.add(Thread.currentThread()); });
            }
            until(() -> bodies.size() == 6);
            // The exact list also shows that callbacks arrived in the order the requests were
            // issued. POST echoes null because it has no query.
            assertEquals(List.of("GET::n=0", "POST:n=0:null", "GET::n=1", "POST:n=1:null", "GET::n=2", "POST:n=2:null"), bodies);
            // The callback ran on a thread other than the main looper's.
            assertNotEquals(Looper.getMainLooper().getThread(), threads.get(0));

            // The synchronous calls return a JSON object holding responseCode and the body under
            // data.
            JSONObject get = helper.sendHttpRequestGet(url + "?a=1", null);
            assertEquals(200, get.getInt("responseCode"));
            assertEquals("GET::a=1", get.getString("data"));
            assertEquals("POST:x=y:null", helper.sendHttpRequestPost(url, "x=y").getString("data"));
            // The unregistered path gets a 404 from the server, and the helper answers null
            // instead of an object.
            assertNull(helper.sendHttpRequestGet(url.replace("/echo", "/missing"), null));
        } finally {
            server.stop(0);
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        // An empty map leaves the URL unchanged, with no trailing question mark.
        assertEquals("http://h/p", HttpUtils.buildURL("http://h/p", params));
        params.put("a", "1");
        params.put("b", "2 & c=坦克");
        // Values are percent-encoded as UTF-8, with a space as %20 rather than +, and & and =
        // inside a value are escaped so they cannot split parameters. The LinkedHashMap keeps a
        // before b.
        assertEquals("http://h/p?a=1&b=2%20%26%20c%3D%E5%9D%A6%E5%85%8B", HttpUtils.buildURL("http://h/p", params));
    }

    @Test
    public void httpsGetAndPost() throws Exception {
        File keys = File.createTempFile("tank", ".p12");
        // createTempFile only reserves a name. Deleting the file lets keytool create a new
        // keystore at that path instead of finding an empty file there.
        keys.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "s",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-storepass", "secret1", "-keystore", keys.getPath())
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            store.load(in, "secret1".toCharArray());
        }
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(store, "secret1".toCharArray());
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // The same store serves as trust store, so the client accepts the server's self-signed
        // certificate.
        tm.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/echo", exchange -> {
            byte[] body = (exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "\nend")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        SSLSocketFactory old = HttpsURLConnection.getDefaultSSLSocketFactory();
        // The default factory is process-wide, so it is swapped for one that trusts this
        // certificate and put back in finally.
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        try {
            String url = "https://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            // The echo ends with a line break before "end", yet the result has none, so line
            // breaks are dropped while reading.
            assertEquals("POST:a=1end", HttpsUtils.postRequest(url, "a=1"));
            assertEquals("GET:end", HttpsUtils.getRequest(url, null));
            // A GET with data still sends no body.
            assertEquals("GET:end", HttpsUtils.getRequest(url, "a=1"));
            // Plain http sent to the HTTPS port answers null.
            assertNull(HttpsUtils.getRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/echo", null));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(old);
            server.stop(0);
            keys.delete();
        }
    }

    @Test
    public void permissionCheckerAsksForManifestPermissionsAndForwardsTheResult() {
        List<Integer> results = new ArrayList<Integer>();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // INTERNET is a normal permission, granted at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without a set of its own, the checker asks for all three manifest permissions in
        // manifest order, even though only READ_PHONE_STATE is denied.
        PermissionChecker.instance().checkPermission(tank, results::add);
        ShadowActivity.PermissionsRequest request = shadowOf(tank).getLastRequestedPermission();
        String[] manifest = {Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(manifest, request.requestedPermissions);
        // All granted reports 0. A denial in any position reports -1, shown first for the first
        // entry and then for the second.
        tank.onRequestPermissionsResult(request.requestCode, manifest, new int[]{PackageManager.PERMISSION_GRANTED, 0, 0});
        tank.onRequestPermissionsResult(request.requestCode, manifest, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        tank.onRequestPermissionsResult(request.requestCode, manifest, new int[]{0, PackageManager.PERMISSION_DENIED, 0});
        assertEquals(List.of(0, -1, -1), results);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PermissionChecker.instance().checkPermission(tank, results::add);
        // With every permission granted, no new request is made, since the last request is the
        // same object, and 0 is reported at once.
        assertSame(request, shadowOf(tank).getLastRequestedPermission());
        assertEquals(List.of(0, -1, -1, 0), results);

        // A set of its own is asked for when any of it is not granted, whatever the phone and storage permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PermissionChecker.instance().checkPermission(tank, new String[]{Manifest.permission.CAMERA}, results::add);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(tank).getLastRequestedPermission().requestedPermissions);
    }
}
