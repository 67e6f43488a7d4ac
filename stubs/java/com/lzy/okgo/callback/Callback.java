/* Stand-in for OkGo 3.x (not served by any registry here): receives a request's events; all but convertResponse run on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Runs on OkHttp's background thread and turns the HTTP response into T. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
