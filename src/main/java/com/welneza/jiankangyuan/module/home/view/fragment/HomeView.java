/*
 * Callbacks through which a home screen receives loaded data: settings, a list of items of type U,
 * tab items and steward tags. Each result arrives with an exception argument; the first two use
 * the generic type E for it.
 */
package com.welneza.jiankangyuan.module.home.view.fragment;

import com.welneza.jiankangyuan.base.BaseView;
import com.welneza.jiankangyuan.uimodule.ECItemBean;
import com.welneza.jiankangyuan.uimodule.UIItemBean;
import com.welneza.jiankangyuan.uimodule.UISettingObjBean;
import com.welneza.jiankangyuan.uimodule.UITagBean;

import java.util.List;

public interface HomeView<E extends Exception,U extends UIItemBean> extends BaseView {
    void getHomeSettingData(UISettingObjBean data, E e);

    void getHomeViewData(List<U> datas, E e);

    void getHomeTabData(List<ECItemBean> datas, Exception e);

    void getStewardTabData(List<UITagBean> uiTagBeans, Exception e);
}
