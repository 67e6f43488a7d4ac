package com.welneza.jiankangyuan.base;

/**
 * The shared library's presenter, bound to the app's views.
 */
public class BasePresenter<V extends BaseView> extends com.jalnelix.shared.shared.base.BasePresenter<V> {
}
