/*
 * Runs OKHttpUtils requests against a local HttpServer that echoes the method, query, body and
 * X-App header, and records each callback's outcome as a string in results. OkGo delivers
 * callbacks on the main thread, so awaitResults idles Robolectric's main looper while it polls.
 * The /slow path blocks on the release latch, which lets a test cancel a request while it is in
 * flight. stopServer counts the latch down so that no handler thread stays blocked.
 */
package com.welneza.jiankangyuan.utils.http;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** OKHttpUtils get / post against a server on 127.0.0.1, and cancelling one screen's requests by tag. */
@RunWith(RobolectricTestRunner.class)
public class OKHttpUtilsTest {

    private HttpServer server;
    private String base;
    /**
     * One countDown lets every waiting /slow handler go on at once.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Filled in callback order; tests compare its toString, e.g. "[other: GET null  null]".
     */
    private final List<String> results = new ArrayList<>();

    /** Answers "<method> <query> <body> <X-App header>"; /slow waits until released. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                try {
                    if (ex.getRequestURI().getPath().equals("/slow")) {
                        // If nothing releases the latch, the handler answers anyway after 5
                        // seconds.
                        release.await(5, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException ignored) {
                }
                // The "\\A" delimiter makes next() return the whole body; an empty body has no
                // token and becomes "".
                Scanner body = new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A");
                // A missing query or X-App header gives Java null, printed as "null". For example,
                // a POST of form params with no header gives "POST null id=7 null".
                byte[] answer = (ex.getRequestMethod() + " " + ex.getRequestURI().getQuery() + " "
                        + (body.hasNext() ? body.next() : "") + " " + ex.getRequestHeaders().getFirst("X-App")).getBytes("UTF-8");
                ex.sendResponseHeaders(200, answer.length);
                ex.getResponseBody().write(answer);
                ex.close();
            }
        });
        // The default executor would run handlers one at a time, so two /slow requests could not
        // both be waiting.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // Releases any /slow handler still waiting, so stop(0) does not leave threads blocked for
        // up to 5 seconds.
        release.countDown();
        server.stop(0);
    }

    private AbsCallback<String> callback(final String name) {
        return new AbsCallback<String>() {
            public void onSuccess(Response<String> response) { results.add(name + ": " + response.body()); }
            public void onError(Response<String> response) { results.add(name + " failed"); }
            public String convertResponse(okhttp3.Response response) throws Throwable { return response.body().string(); }
        };
    }

    /**
     * Polls at most 300 times 10 ms, about 3 seconds, and returns quietly on timeout so the
     * assertion shows what did arrive.
     */
    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 300 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getsAndPostsWithParamsAndHeaders() throws Exception {
        HttpParams params = new HttpParams();
        params.put("id", "7");
        HttpHeaders headers = new HttpHeaders();
        headers.put("X-App", "jky");
        // The params become the query "id=7" and the body is empty, hence two spaces in "GET id=7
        // jky".
        OKHttpUtils.get(new Activity(), base + "items", headers, params, callback("get"));
        awaitResults(1);
        // Waiting for the first result before this request keeps the order of results fixed.
        OKHttpUtils.post(new Fragment(), base + "orders", params, callback("post"));
        awaitResults(2);
        // post sends params as a form body, so the query and the absent header both print as null.
        assertEquals("[get: GET id=7  jky, post: POST null id=7 null]", results.toString());
    }

    @Test
    public void cancelByTagStopsOnlyThatScreensRequests() throws Exception {
        Activity closing = new Activity();
        OKHttpUtils.get(closing, base + "slow", callback("closing"));
        OKHttpUtils.get(new Activity(), base + "slow", callback("other"));
        // Gives both requests time to reach the server and block before one is cancelled.
        Thread.sleep(100);
        OKHttpUtils.cancleByTag(closing);
        // Releases both handlers; only the uncancelled call should get a response.
        release.countDown();
        awaitResults(1);
        // An extra wait so that a late callback from the cancelled request would show up before
        // the assertion.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The cancelled request reported neither success nor failure to its callback.
        assertEquals("[other: GET null  null]", results.toString());
    }
}
