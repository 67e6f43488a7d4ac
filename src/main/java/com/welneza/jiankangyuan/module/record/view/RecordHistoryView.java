/*
 * Callback contract through which a presenter hands the record-history customer list, or the
 * exception that stopped loading it, back to the screen.
 */
package com.welneza.jiankangyuan.module.record.view;

import com.welneza.jiankangyuan.components.consultantcustomer.ConsultantCustomerBean;
import com.jalnelix.shared.shared.base.BaseView;

import java.util.List;

public interface RecordHistoryView extends BaseView{

    void getRecordHistory(List<ConsultantCustomerBean> beans, Exception e);

}
