/*
 * Payment status codes from 1 to 5: draft, approving, in progress, closed for success and
 * cancelled for failure, each with a display label. codeOf returns null for any integer outside 1
 * to 5.
 */
package com.welneza.jiankangyuan.components.payment.model;

public enum  StateEnum {
    draft(1, "草稿"), approving(2, "核准中"), inprogressing(3, "支付中"), closed(4, "支付成功"), cancelled(5, "支付失败");

    private int value;
    private String description;

    StateEnum(int value, String description){
        this.value = value;
        this.description = description;
    }

    public static StateEnum codeOf(int value) {
        for(StateEnum item : StateEnum.values())
            if(item.getValue() == value)
                return item;
        return null;
    }

    public int getValue(){
        return value;
    }

    public String getDescription(){
        return description;
    }
}
