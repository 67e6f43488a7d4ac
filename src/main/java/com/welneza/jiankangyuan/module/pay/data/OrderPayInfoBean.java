/*
 * Serializable holder for the three values that pick out an order to pay: the backend class it is
 * stored in, its object id and a payment id. GeneralPayActivity reads it from an intent extra to
 * look the order up, and forwards it to GeneralPaySuccessActivity for GJ_Order orders.
 */
package com.welneza.jiankangyuan.module.pay.data;

import java.io.Serializable;

public class OrderPayInfoBean implements Serializable {

    /**
     * Used as the query class name, so it also decides which price key and project code apply.
     */
    private String className;
    private String orderId;
    private String payId;

    public OrderPayInfoBean() {
    }

    public OrderPayInfoBean(String orderClassName, String orderId, String paymentId) {
        this.className = orderClassName;
        this.orderId = orderId;
        this.payId = paymentId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String orderClassName) {
        this.className = orderClassName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String paymentId) {
        this.payId = paymentId;
    }

    @Override
    public String toString() {
        return "OrderPayInfoBean{" +
                "className='" + className + '\'' +
                ", orderId='" + orderId + '\'' +
                ", payId='" + payId + '\'' +
                '}';
    }
}
