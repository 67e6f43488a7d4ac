/*
 * Maps an address's state codes, 1 for enabled and 2 for disabled, to constants with descriptions.
 */
package com.welneza.jiankangyuan.components.address.model;

/**
 *  状态类别
 */
public enum StateEnum {
    enabled(1, "启用"),
    disabled(2, "停用");

    private int value;
    private String description;

    StateEnum(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Any code other than 1 or 2, for example 0, returns null, and AddressBean.getstate passes
     * that null on.
     */
    public static StateEnum codeOf(int value) {
        for (StateEnum as : values()) {
            if (as.value == value) {
                return as;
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
