/*
 * Runs the phone login steps for a LoginView. sendSmsCode requests a code, and login signs up or
 * logs in with the phone number and code. After the web page confirms the token login, getCustome
 * caches the first customer record and starts getTag. Each step reports back through a LoginView
 * callback, and the tag result decides where the activity goes next. Each presenter creates its
 * four models once and reuses them across calls.
 */
package com.welneza.jiankangyuan.module.login.persenter;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.base.BasePresenter;
import com.welneza.jiankangyuan.module.login.view.LoginView;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UICustomerModel;
import com.welneza.jiankangyuan.uimodule.UIItemModel;
import com.welneza.jiankangyuan.uimodule.UIOSCloudModel;
import com.welneza.jiankangyuan.uimodule.UITagBean;
import com.welneza.jiankangyuan.uimodule.UIUser;
import com.welneza.jiankangyuan.uimodule.UIUserModel;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.List;

public class LoginPersenter extends BasePresenter<LoginView> {
    private UIItemModel uiItemModel = new UIItemModel();
    private UIOSCloudModel uiOSCloudModelmodel=new UIOSCloudModel();
    private UIUserModel uiUserModel=new UIUserModel();
    private UICustomerModel uiCustomerModel=new UICustomerModel();

    public void sendSmsCode(String mobile){
        // Raw callback type: only the exception is used, so the result object is ignored.
        uiOSCloudModelmodel.sendSmsCode(mobile, new HttpHelper.Callback() {
            @Override
            public void onResult(Object obj, Exception e) {
                super.onResult(obj, e);
                if (getView()!=null) {
                    getView().sendCodeResult(e);
                }
            }
        });
    }

    /**
     * Success needs both no exception and a non-null user. A null user without an exception
     * reaches signRrror with null.
     */
    public void login(String mobile,String code){
        uiUserModel.signUpOrLoginByMobilePhone(mobile, code, new HttpHelper.Callback<UIUser>() {
            @Override
            public void onResult(UIUser uiUser, Exception e) {
                super.onResult(uiUser, e);
                if (getView()!=null){
                    if (e==null && uiUser!=null){
                        getView().signSuccess();
                    }else {
                        getView().signRrror(e);
                    }
                }
            }
        });
    }

    /**
     * avUser must be non-null, because getObjectId is called before the request starts.
     */
    public void getCustome(final AVUser avUser){
        uiCustomerModel.getUserCustomerByObjectID(avUser.getObjectId(), new HttpHelper.Callback<List<UICustomerBean>>() {
            @Override
            public void onResult(List<UICustomerBean> byId, Exception e) {
                super.onResult(byId, e);
                // getTag is started on every outcome and before the cache write. There is no
                // getView() check here, because getTag does its own.
                getTag(avUser);
                // A failure here is silent: the JSON is simply not written, and the login still
                // continues through getTag.
                if (e==null && byId!=null && byId.size()>0 && byId.get(0)!=null){
                    UICustomerBean uiCustomerBean=byId.get(0);
                    String uiCustomerJson= JSON.toJSONString(uiCustomerBean);
                    SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON",uiCustomerJson);
                }
            }
        });
    }

    /**
     * Forwards the exception and the tag list unchanged to the view, which picks the next screen
     * from them.
     */
    public void getTag(AVUser avUser){
        uiItemModel.findTag(avUser, new HttpHelper.Callback<List<UITagBean>>() {
            @Override
            public void onResult(List<UITagBean> list, Exception e) {
                super.onResult(list, e);
                if (getView()!=null){
                    getView().getTag(e,list);
                }
            }
        });
    }
}
