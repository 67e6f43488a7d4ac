package com.welneza.jiankangyuan.base;

/**
 * Marker type for the views a presenter attaches to: the shared library's, under the app's name.
 */
public interface BaseView extends com.jalnelix.shared.shared.base.BaseView {
}
