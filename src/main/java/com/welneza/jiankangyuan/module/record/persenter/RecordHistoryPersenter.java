/*
 * Loads all consultant-customer records for an object ID and passes the whole list to the view
 * unchanged, neither filtered nor sorted. A null list is reported with the callback's exception
 * instead. Nothing is delivered when getView() returns null.
 */
package com.welneza.jiankangyuan.module.record.persenter;

import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.welneza.jiankangyuan.module.record.view.RecordHistoryView;
import com.welneza.jiankangyuan.uimodule.UIConsultantCustomerModel;
import com.welneza.jiankangyuan.utils.http.HttpHelper;
import com.jalnelix.shared.shared.base.BasePresenter;

import java.util.List;

public class RecordHistoryPersenter extends BasePresenter<RecordHistoryView> {
    private UIConsultantCustomerModel model = new UIConsultantCustomerModel();

    public void getRecordHistoryData(String object) {
        model.getUserCustomerByObjectID(object, new HttpHelper.Callback<List<ConsultantCustomerBean>>() {
            @Override
            public void onResult(List<ConsultantCustomerBean> result, Exception e) {
                super.onResult(result, e);
                if (getView() != null) {
                    // An empty list counts as success here, so the view must handle zero entries
                    // itself.
                    if (result != null) {
                        getView().getRecordHistory(result,null);
                    } else {
                        getView().getRecordHistory(null, e);
                    }
                }
            }
        });
    }
}
