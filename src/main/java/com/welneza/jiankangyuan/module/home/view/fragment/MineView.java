/*
 * Callbacks through which the account tab receives its item list and its card balance after
 * requesting them.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import com.welneza.jiankangyuan.base.BaseView;
import com.welneza.jiankangyuan.uimodule.ECItemBean;

import java.util.List;

public interface MineView extends BaseView {
    void onResult(List<ECItemBean> list, Exception e);
    void getCardBalanceResult(Double aDouble);
}
