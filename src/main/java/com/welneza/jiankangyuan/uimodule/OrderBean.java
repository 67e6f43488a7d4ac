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
     * totalPrice as stored in the object data; 0 when the order has none.
     */
    public Double getTotalPrice() {
        return getDouble("totalPrice");
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * totalPrice,购买商品的总金额
     */
    private Double totalPrice;

}
