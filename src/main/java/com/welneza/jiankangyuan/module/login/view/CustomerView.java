/*
 * Callbacks that CustomerPersenter calls with request results. Each operation has a success method
 * and an error method, and E and U let an implementer narrow the exception and bean types.
 */
package com.welneza.jiankangyuan.module.login.view;

import com.welneza.jiankangyuan.base.BaseView;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.welneza.jiankangyuan.uimodule.UIFile;

public interface CustomerView<E extends Exception,U extends UICustomerBean> extends BaseView {
    void updataCustomer(U customer);
    void updataCustomerError(E e);

    void getCustomer(U customer);
    void getCustomerError(E e);

    void updataUserHeadImage(UIFile uiFile);
    void updataUserHeadImageError(E e);
}
