/* Stand-in for OkGo 3.x (not served by any registry here): an okhttp3.Interceptor that logs requests and responses with android.util.Log. */
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /** NONE logs nothing; BASIC the request and response lines; HEADERS adds headers; BODY adds text bodies. */
    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String tag;
    private volatile Level printLevel = Level.NONE;
    private volatile int priority = Log.DEBUG;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /** Maps the java.util.logging level to the android.util.Log priority the lines are logged at. */
    public void setColorLevel(java.util.logging.Level level) {
        // The library hands this level to a java.util.logging Logger, but this stub only turns it
        // into an android.util.Log priority.
        int value = level.intValue();
        if (value >= java.util.logging.Level.SEVERE.intValue()) {
            priority = Log.ERROR;
        } else if (value >= java.util.logging.Level.WARNING.intValue()) {
            priority = Log.WARN;
        } else if (value >= java.util.logging.Level.INFO.intValue()) {
            priority = Log.INFO;
        } else if (value >= java.util.logging.Level.FINE.intValue()) {
            priority = Log.DEBUG;
        } else {
            priority = Log.VERBOSE;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Level level = printLevel;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean body = level == Level.BODY;

        log("--> " + request.method() + " " + request.url());
        RequestBody requestBody = request.body();
        if (headers) {
            if (requestBody != null && requestBody.contentType() != null) {
                log("Content-Type: " + requestBody.contentType());
            }
            logHeaders(request.headers());
            if (body && requestBody != null && isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                log(buffer.readString(charset(requestBody.contentType())));
            }
        }
        log("--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (headers) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            if (body && responseBody != null && isText(responseBody.contentType())) {
                log(response.peekBody(Long.MAX_VALUE).string());
            }
        }
        log("<-- END HTTP");
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log(headers.name(i) + ": " + headers.value(i));
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }

    private static Charset charset(MediaType type) {
        return type == null ? UTF8 : type.charset(UTF8);
    }

    private void log(String message) {
        Log.println(priority, tag, message);
    }
}
