/*
 * Finds the consultant assignments for one customer: it builds a reference to the customer from
 * its id, queries ConsultantCustomerBean rows that point at it and reports them through the
 * callback.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.welneza.jiankangyuan.components.customer.model.CustomerBean;
import com.welneza.jiankangyuan.utils.http.HttpHelper;

import java.util.List;

public class UIConsultantCustomerModel {

    /**
     * 请求用户对应的服务顾问
     * @param uiCustomerObjectID 用户id
     */
    public void getUserCustomerByObjectID(final String uiCustomerObjectID, final HttpHelper.Callback<List<ConsultantCustomerBean>> dataCallBack){
        try {
            CustomerBean customerBean = UICustomerModel.createCustomerByID(uiCustomerObjectID);

            AVQuery<ConsultantCustomerBean> query = ConsultantCustomerBean.getQuery(ConsultantCustomerBean.class);
            // Asks for the consultant pointer to come back with its fields filled in, so callers
            // can read it without a second fetch.
            query.include("consultant");
            query.whereEqualTo("customer",customerBean);
            query.findInBackground(new FindCallback<ConsultantCustomerBean>() {
                @Override
                public void done(List<ConsultantCustomerBean> consultantCustomerBeanList, AVException e) {

                    // An error, a null list and an empty list all give null, so null with a null
                    // error means no assignment was found.
                    if(e== null && consultantCustomerBeanList!=null && consultantCustomerBeanList.size()>0){
                        dataCallBack.onResult(consultantCustomerBeanList,e);
                    }else {
                        dataCallBack.onResult(null,e);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dataCallBack.onResult(null,e);
        }

    }
}
