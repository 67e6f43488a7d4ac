/*
 * OkGo callback that converts the response body to T. convertResponse reads the whole body as a
 * string and hands it to fastjson with the type argument taken from the subclass declaration.
 */
package com.welneza.jiankangyuan.utils.http.callback;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the response body JSON into T with fastjson. T is read from the
 * generic superclass, so create it as an anonymous subclass: new JsonCallback&lt;Bean&gt;() {...}.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body yields a null result rather than an exception.
            return null;
        }
        // For new JsonCallback<List<Bean>>() {} this is List<Bean>, generics included. The cast
        // needs the direct superclass to be written with a type argument, or it throws
        // ClassCastException.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(body.string(), type);
    }
}
