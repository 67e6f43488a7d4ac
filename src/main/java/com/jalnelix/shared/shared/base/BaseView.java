/*
 * Marker type for views a presenter attaches to; it declares no methods.
 */
package com.jalnelix.shared.shared.base;

public interface BaseView {
}
