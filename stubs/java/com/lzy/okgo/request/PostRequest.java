/* Stand-in for OkGo 3.x (not served by any registry here): a POST request; the params form the form body, and also the query string with isSpliceUrl(true). */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private boolean spliceUrl;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isSpliceUrl(boolean isSpliceUrl) {
        spliceUrl = isSpliceUrl;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().post(form.build());
        return spliceUrl ? builder.url(urlWithParams()) : builder.url(url);
    }
}
