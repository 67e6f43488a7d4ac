/*
 * Declares the view callback that receives a ConsultantCustomerBean, or the Exception raised while
 * loading it.
 */
package com.welneza.jiankangyuan.module.record.view;

import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.jalnelix.shared.shared.base.BaseView;

public interface HealthRecordView extends BaseView {
    void getRecordData(ConsultantCustomerBean data,Exception e);
}
