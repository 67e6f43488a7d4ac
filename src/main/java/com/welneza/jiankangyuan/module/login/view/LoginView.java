/*
 * Callbacks that LoginPersenter calls during phone login. The exception argument is null on
 * success, and getTag receives both the exception and the tag list.
 */
package com.welneza.jiankangyuan.module.login.view;

import com.welneza.jiankangyuan.base.BaseView;
import com.welneza.jiankangyuan.uimodule.UITagBean;

import java.util.List;

public interface LoginView<E extends Exception> extends BaseView{
    void sendCodeResult(E e);
    void signSuccess();
    void signRrror(E e);
    void getTag(E e, List<UITagBean> list);

}
