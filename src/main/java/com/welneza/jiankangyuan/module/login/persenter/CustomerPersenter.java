/*
 * Connects the customer and file models to a CustomerView. Each public method starts one
 * asynchronous request, and its callback passes either the result or the exception to the attached
 * view. A successful customer fetch or update also stores the bean as JSON in SharedPreferences
 * under SAVE_KEY_USER_CUSTOMER_MY_JSON. LoginPersenter writes the same key, so the stored profile
 * is the last one either presenter received. Every callback checks getView() first, so when no
 * view is attached the result is dropped and nothing is cached.
 */
package com.welneza.jiankangyuan.module.login.persenter;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.welneza.jiankangyuan.base.BasePresenter;
import com.welneza.jiankangyuan.module.login.view.CustomerView;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UICustomerModel;
import com.welneza.jiankangyuan.uimodule.UIFile;
import com.welneza.jiankangyuan.uimodule.UIFileModel;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.List;

public class CustomerPersenter extends BasePresenter<CustomerView> {
    /**
     * Created with the presenter and reused for both customer requests.
     */
    private UICustomerModel uiCustomerModel = new UICustomerModel();
    private UIFileModel uiFileModel = new UIFileModel();

    /**
     * Asks for the customers linked to userID. The lookup returns a list, and only its first
     * element is used.
     */
    public void getCustomer(String userID){
        uiCustomerModel.getUserCustomerByObjectID(userID, new HttpHelper.Callback<List<UICustomerBean>>() {
            @Override
            public void onResult(List<UICustomerBean> uiCustomerBeans, Exception e) {
                super.onResult(uiCustomerBeans, e);
                if (getView()!=null){
                    // An empty list, a null list, a null first element or an exception all go to
                    // getCustomerError. In the cases without an exception, e is null, so the view
                    // receives null.
                    if (e==null && uiCustomerBeans!=null && uiCustomerBeans.size()>0 && uiCustomerBeans.get(0)!=null){
                        UICustomerBean uiCustomerBean=uiCustomerBeans.get(0);
                        String uiCustomerJson= JSON.toJSONString(uiCustomerBean);
                        // The JSON is stored before the view is called, so the view's handler
                        // already finds the new value under this key.
                        SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON",uiCustomerJson);
                        getView().getCustomer(uiCustomerBean);
                    }else {
                        getView().getCustomerError(e);
                    }
                }
            }
        });
    }

    /**
     * Sends the edited bean to the model. The bean the server returns is cached and handed to the
     * view, not the argument.
     */
    public void updataCustomer(UICustomerBean customerBean){
        uiCustomerModel.updataUserCustomer(customerBean, new HttpHelper.Callback<UICustomerBean>() {
            @Override
            public void onResult(UICustomerBean byId, Exception e) {
                super.onResult(byId, e);
                if (getView()!=null){
                    // A null result without an exception still counts as a failure, and
                    // updataCustomerError then receives null.
                    if (e==null && byId!=null){
                        String uiCustomerJson=JSON.toJSONString(byId);
                        SPUtils.getInstance().put("SAVE_KEY_USER_CUSTOMER_MY_JSON",uiCustomerJson);
                        getView().updataCustomer(byId);
                    }else {
                        getView().updataCustomerError(e);
                    }
                }
            }
        });
    }

    /**
     * Uploads the local file at filePath under fileName and gives the resulting UIFile to the
     * view. Unlike the customer methods, it caches nothing.
     */
    public void updataUserHeadImage(String fileName,String filePath){
        uiFileModel.subFileByLocationPath(fileName, filePath, new HttpHelper.Callback<UIFile>() {
            @Override
            public void onResult(UIFile uiFile, Exception e) {
                super.onResult(uiFile, e);
                if (getView()!=null){
                    if (e==null && uiFile!=null){
                        getView().updataUserHeadImage(uiFile);
                    }else {
                        getView().updataUserHeadImageError(e);
                    }
                }
            }
        });
    }
}
