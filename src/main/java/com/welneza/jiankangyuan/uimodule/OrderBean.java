package com.welneza.jiankangyuan.uimodule;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Order")
public class OrderBean extends AVObject {

    public OrderBean() {
        super();
    }

    public OrderBean(Parcel in) {
        super(in);
    }

    /**
     * totalPrice is a plain field, never put into the object data, so saving or querying never
     * carries it.
     */
    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * totalPrice,购买商品的总金额
     */
    private Double totalPrice;

}
