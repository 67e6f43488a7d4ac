/*
 * Declares the callback that receives a loaded ConsultantBean, or the Exception that prevented it.
 */
package com.welneza.jiankangyuan.module.record.view;

import com.welneza.jiankangyuan.components.consultant.ConsultantBean;
import com.jalnelix.shared.shared.base.BaseView;

public interface MyConsultantView extends BaseView {

    void getMyConsultant(ConsultantBean result, Exception e);
}
