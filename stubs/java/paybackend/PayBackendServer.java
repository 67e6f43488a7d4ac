/*
 * Stand-in for the pay backend's REST API (AppConstant.BASE), whose server can't be had here.
 * It answers GET /wx_unified_order with a WeChat prepay order computed from the request and never
 * with a payment: the order stays unpaid until a WeChat result is delivered to the app.
 */
package paybackend;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves GET /wx_unified_order on a loopback HttpServer once start is called, until stop. A
 * request without a non-empty bookingNo and a whole positive totalFee gets 400. Otherwise the
 * reply is JSON holding a prepay id hashed from booking and fee, a random nonce and a seconds
 * timestamp. It also holds an uppercase-hex MD5 sign over those fields in key order, followed by
 * the key.
 */
public class PayBackendServer {

    /** The merchant this backend signs for, and its signing key. */
    static final String PARTNER_ID = "1230000001";
    static final String SIGN_KEY = "stand-in-merchant-signing-key";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();

    /** Listens on 127.0.0.1:port (0 picks a free port). */
    public PayBackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wx_unified_order", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                unifiedOrder(exchange);
            }
        });
    }

    public PayBackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void unifiedOrder(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String bookingNo = query.get("bookingNo");
        String totalFee = query.get("totalFee");
        if (bookingNo == null || bookingNo.isEmpty() || totalFee == null || !totalFee.matches("[1-9][0-9]*")) {
            respond(exchange, 400, "{\"error\":\"bookingNo and a positive totalFee in fen are required\"}");
            return;
        }
        Map<String, String> order = new TreeMap<>();
        order.put("partnerid", PARTNER_ID);
        order.put("prepayid", "wx" + md5(bookingNo + ":" + totalFee).substring(0, 24).toLowerCase());
        order.put("noncestr", md5(Long.toString(random.nextLong())).toLowerCase());
        order.put("timestamp", Long.toString(System.currentTimeMillis() / 1000));
        order.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : order.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        order.put("sign", md5(signed.append("key=").append(SIGN_KEY).toString()));
        respond(exchange, 200, JSON.toJSONString(order));
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
