/*
 * Maps the integer type codes 1 to 7 that a transfer stores under its type key to named kinds of
 * money movement, each with a display description.
 */
package com.welneza.jiankangyuan.components.transfer.model;

//支付类型：
public enum TransferTypeEnum {
    sales(1, "消费-"),
    recharge(2, "充值+"),
    refundtobalance(3, "退款到余额+"),
    refund(4, "退款-"),
    cash(5, "提现(商家)+"),
    donate(6, "打赏(消费)-"),
    commission(7, "服务费+-");

    private int value;
    private String description;

    TransferTypeEnum(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Linear scan over values(): codeOf(4) returns refund, while an undefined code such as 0 or 8
     * returns null.
     */
    public static TransferTypeEnum codeOf(int value) {
        for (TransferTypeEnum orderTypeEnum : TransferTypeEnum.values()) {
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
