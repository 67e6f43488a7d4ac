/* Stand-in for OkGo 3.x (not served by any registry here): a request with tag, headers and params, run on OkHttp's dispatcher with the result delivered on the main thread. */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected CacheMode cacheMode;
    protected long cacheTime;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();

    /** Starts from the global cache settings and common headers and params of OkGo. */
    public Request(String url) {
        this.url = url;
        OkGo okGo = OkGo.getInstance();
        cacheMode = okGo.getCacheMode();
        cacheTime = okGo.getCacheTime();
        headers.put(okGo.getCommonHeaders());
        params.put(okGo.getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Kept for the API: the stand-in has no cache. */
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** Kept for the API: the stand-in has no cache. */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    /** Adds the headers, replacing common ones of the same name. */
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /** Adds the params, replacing common ones of the same key. */
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** Builds the OkHttp request (method, URL, body) from url and params. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /** The URL with every param appended to its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                builder.addQueryParameter(e.getKey(), value);
            }
        }
        return builder.build();
    }

    /**
     * Enqueues the call. onStart runs now; onSuccess or onError and then onFinish run later on the
     * main thread. A call cancelled through OkGo.cancelTag/cancelAll delivers nothing more.
     */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        callback.onStart(this);
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest();
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.tag(tag).build();
        } catch (IllegalArgumentException e) {
            deliver(delivery, callback, Response.<T>error(e));
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                if (retries < okGo.getRetryCount()) {
                    retries++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(delivery, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // Every status outside 2xx becomes an error here, before convertResponse runs.
                    // The library fails a call only on a 404 or a 5xx and passes other codes, such
                    // as 401, to convertResponse.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(t);
                } finally {
                    response.close();
                }
                if (!call.isCanceled()) {
                    deliver(delivery, callback, result);
                }
            }
        });
    }

    private static <T> void deliver(Handler delivery, final Callback<T> callback, final Response<T> result) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccessful()) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }
}
