/*
 * Stand-in for the game's own server (not rebuilt here): the config's loginurl checks a UC session
 * and orderurl signs an order. It listens on 127.0.0.1 at the config's port.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameServer {

    public static final int PORT = 18080;
    private static final String SIGN_KEY = "tank-uc-server-key";
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, login(fields(exchange)));
            }
        });
        server.createContext("/order", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, sign(fields(exchange)));
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The session's account (the UC SDK's session id is "sid" and the account's bytes in hex) as pid and nickname. */
    private static String login(Map<String, String> fields) {
        String token = fields.get("token");
        if (token != null && token.startsWith("sid")) {
            byte[] account = new byte[(token.length() - 3) / 2];
            for (int i = 0; i < account.length; i++) {
                account[i] = (byte) Integer.parseInt(token.substring(3 + 2 * i, 5 + 2 * i), 16);
            }
            String name = new String(account, StandardCharsets.UTF_8);
            return "{\"pid\":" + JSONObject.quote(name) + ",\"nickname\":" + JSONObject.quote(name) + "}";
        }
        return "{}";
    }

    /** The MD5, in hex, of the order's fields and the signing key; "" when a field is missing. */
    private static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"accountId", "amount", "callbackInfo", "cpOrderId"}) {
            String value = fields.get(key);
            if (value == null || value.isEmpty()) {
                return "";
            }
            text.append(key).append('=').append(value);
        }
        text.append(SIGN_KEY);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
