/*
 * Runs a named cloud function in the background with the given string parameters and hands its
 * raw, untyped result and error unchanged to the caller's callback.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.Map;

public class UICloudModel {
    public void callFunctionInBackground(Map<String,String> params, String cloudFuncName, final HttpHelper.Callback dataCallBack){
        AVCloud.callFunctionInBackground(cloudFuncName, params, new FunctionCallback<Object>() {
            @Override
            public void done(Object o, AVException e) {
                dataCallBack.onResult(o,e);
            }
        });
    }
}
