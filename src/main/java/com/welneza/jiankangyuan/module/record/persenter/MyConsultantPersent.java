/*
 * Looks up the consultant-customer records for a user ID through the shared model and passes the
 * consultant of the first record to the view. The view receives one of three outcomes. A found
 * consultant comes with a null error. When the first record or its consultant is null, both
 * arguments are null. When the list is null or empty, null comes with the callback's exception.
 * Nothing is delivered if getView() returns null.
 */
package com.welneza.jiankangyuan.module.record.persenter;

import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.welneza.jiankangyuan.module.record.view.MyConsultantView;
import com.welneza.jiankangyuan.uimodule.UIConsultantCustomerModel;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.jalnelix.shared.shared.base.BasePresenter;

import java.util.List;

public class MyConsultantPersent extends BasePresenter<MyConsultantView>{
    private UIConsultantCustomerModel model = new UIConsultantCustomerModel();

    public void getMyConsultant(String user) {
        model.getUserCustomerByObjectID(user, new HttpHelper.Callback<List<ConsultantCustomerBean>>() {
            @Override
            public void onResult(List<ConsultantCustomerBean> result, Exception e) {
                super.onResult(result, e);
                if (getView() != null) {
                    // Unlike the health-record presenter, an empty list takes this branch and
                    // carries whatever exception the callback supplied, not a plain (null, null).
                    if (result != null && result.size()>0) {
                        ConsultantCustomerBean consultantCustomerBean = result.get(0);
                        if (consultantCustomerBean != null && consultantCustomerBean.getConsultant() != null){
                            getView().getMyConsultant(consultantCustomerBean.getConsultant(),null);
                        }else {
                            getView().getMyConsultant(null,null);
                        }
                    } else {
                        getView().getMyConsultant(null, e);
                    }
                }
            }
        });
    }
}
