/*
 * Asks the shared consultant-customer model for the records of one object ID and passes at most
 * the first record to the view. The callback always calls getRecordData on the view with a record
 * or null, plus an exception only when the list itself is null. If getView() returns null when the
 * callback runs, the result is dropped.
 */
package com.welneza.jiankangyuan.module.record.persenter;

import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.welneza.jiankangyuan.module.record.view.HealthRecordView;
import com.welneza.jiankangyuan.uimodule.UIConsultantCustomerModel;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.jalnelix.shared.shared.base.BasePresenter;

import java.util.List;

public class HealthRecordPersenter extends BasePresenter<HealthRecordView> {
    private UIConsultantCustomerModel model = new UIConsultantCustomerModel();

    public void getRecirdData(String object) {
        model.getUserCustomerByObjectID(object, new HttpHelper.Callback<List<ConsultantCustomerBean>>() {
            @Override
            public void onResult(List<ConsultantCustomerBean> result, Exception e) {
                super.onResult(result, e);
                if (getView() != null) {
                    if (result != null) {
                        // An empty list sends (null, null) while a null list sends the exception,
                        // so the view can tell an absent record from a failed request.
                        if (result.size() > 0){
                            ConsultantCustomerBean bean = result.get(0);
                            getView().getRecordData(bean,null);
                        }else {
                            getView().getRecordData(null,null);
                        }
                    } else {
                        getView().getRecordData(null, e);
                    }
                }
            }
        });
    }
}
