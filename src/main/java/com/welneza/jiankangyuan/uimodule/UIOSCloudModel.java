/*
 * Asks the cloud service to send an SMS code to the phone number and reports only the outcome. The
 * callback always gets null data and the error, which is null on success.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.RequestMobileCodeCallback;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

public class UIOSCloudModel {



    public void sendSmsCode(String phoneNumber, final HttpHelper.Callback callBack) {
        AVOSCloud.requestSMSCodeInBackground(phoneNumber,new RequestMobileCodeCallback() {
            @Override
            public void done(AVException e) {
                callBack.onResult(null,e);
            }
        });
    }

}
