/*
 * Reads and updates customer records: lookups build id-only references, query in the background
 * and convert results into UICustomerBean copies, and updates copy a few edited fields onto a
 * reference and save it. When building the reference throws, the error reaches the callback
 * synchronously.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.welneza.jiankangyuan.components.customer.model.CustomerBean;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UICustomerModel  {
    /**
     * 根据ObjectID创建CustomerBean
     */
    public static CustomerBean createCustomerByID(String customerID) throws Exception {
        // Builds an object that carries only the given id without fetching its fields, usable as a
        // query value or as the target of a partial save.
        CustomerBean customerBean = CustomerBean.createWithoutData(
                CustomerBean.class,
                customerID);
        return customerBean;
    }
    /**
     * 通过userid获取用户客户信息
     */
    public void getUserCustomerByObjectID(final String uiUserObjectID, final HttpHelper.Callback<List<UICustomerBean>> dataCallBack) {
        try {
            AVUser avUser = UIUserModel.createAVUserByObjectID(uiUserObjectID);

            AVQuery<CustomerBean> query = CustomerBean.getQuery(CustomerBean.class);
            query.whereEqualTo("user", avUser);
            query.findInBackground(new FindCallback<CustomerBean>() {
                @Override
                public void done(List<CustomerBean> customerBeanList, AVException e) {
                    // An error, a null list and an empty list all give null, so a user with no
                    // customer record yields null with a null error.
                    if (e == null && customerBeanList != null && customerBeanList.size() > 0) {
                        List<UICustomerBean> uiCustomerBeanList = new ArrayList<>();
                        for (CustomerBean data :
                                customerBeanList) {
                            UICustomerBean uiCustomerBean = new UICustomerBean(data);
                            uiCustomerBeanList.add(uiCustomerBean);
                        }

                        dataCallBack.onResult(uiCustomerBeanList, e);
                    } else {
                        dataCallBack.onResult(null, e);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dataCallBack.onResult(null, e);
        }

    }

    /**
     * 保存或修改 CutomerBean 信息
     */
    public void updataUserCustomer(final UICustomerBean uiCustomerBean, final HttpHelper.Callback<UICustomerBean> dataCallBack) {
        // Runs before the try, so a null bean throws here instead of reaching the callback.
        Logger.i("UICustomerBean："+uiCustomerBean.toString());
        try {
            CustomerBean    customerBean = UICustomerModel.createCustomerByID(uiCustomerBean.getObjectID());

            // The avatar is set only when it has an objectId, and it is rebuilt from its name and
            // URL; otherwise the avatar key is left unset on this object.
            if(uiCustomerBean.getAvatar()!=null) {
                if(uiCustomerBean.getAvatar().getObjectId() != null) {
                    UIFile avatar = uiCustomerBean.getAvatar();
                    customerBean.setAvatar(UIFileModel.createAVFileByUiFile(avatar));
                }
            }
            // Only name, sex and birthday are copied onto the reference, so no other field of the
            // input bean is written by this save.
            customerBean.setName(uiCustomerBean.getName());
            customerBean.setSex(uiCustomerBean.getSex());
            customerBean.setBirthday(uiCustomerBean.getBirthday());

            customerBean.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    // Hands back the same input bean rather than a re-read copy, on success and
                    // failure alike.
                    dataCallBack.onResult(uiCustomerBean, e);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dataCallBack.onResult(null, e);
        }

    }
}
