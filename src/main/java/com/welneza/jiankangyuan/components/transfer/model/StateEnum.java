/*
 * Maps the integer state codes 1 to 5 that a transfer record stores under its state key to named
 * states, each carrying that code and a display description, with codeOf doing the reverse lookup.
 */
package com.welneza.jiankangyuan.components.transfer.model;

public enum StateEnum {
    draft(1, "草稿"), paying(2, "已调用支付，提交退款"), paied(3, "支付已回调，退款待确定"),
    completed(4, "完成订单状态更新，或者退款主动查询更新"),
    cancelled(5, "取消");

    private int value;
    private String description;

    StateEnum(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Scans values() in order and returns the first match, so codeOf(3) gives paied; any code
     * outside 1 to 5, such as 0, gives null.
     */
    public static StateEnum codeOf(int value) {
        for (StateEnum orderTypeEnum : StateEnum.values()) {
            if (orderTypeEnum.getValue() == value) {
                return orderTypeEnum;
            }
        }
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
