/*
 * Money-direction codes: receipt 1, payment 2 and internal transfer 3, each with a display label.
 * codeOf walks values() in declaration order and returns the first constant whose code matches, or
 * null, for example for 0 or 4.
 */
package com.welneza.jiankangyuan.components.payment.model;

/**
 * 资金流向
 */

public enum PaymentTypeEnum {
    receipt(1, "收款"), payment(2, "付款"), internalpay(3, "内部转账");

    private int value;
    private String description;

    PaymentTypeEnum(int value, String description){
        this.value = value;
        this.description = description;
    }

    public static PaymentTypeEnum codeOf(int value){
        for(PaymentTypeEnum item : PaymentTypeEnum.values()){
            if(item.getValue() == value){
                return item;
            }
        }
        return null;
    }

    public int getValue(){
        return value;
    }

    public String getDescription(){
        return description;
    }
}
