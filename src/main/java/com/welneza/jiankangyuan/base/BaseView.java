package com.welneza.jiankangyuan.base;

/**
 * Marker type for the views a presenter attaches to.
 */
public interface BaseView {
}
