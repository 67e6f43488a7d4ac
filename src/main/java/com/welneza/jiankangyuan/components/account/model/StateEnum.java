/*
 * Maps the account record's state codes, 1 for draft and 2 for enabled, to constants with
 * descriptions.
 */
package com.welneza.jiankangyuan.components.account.model;

/**
 * 状态信息
 */
public enum StateEnum {
    draft(1, "草稿"),
    enabled(2, "启用");

    private int value;
    private String description;

    StateEnum(int value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null for any other code, such as 0, and AccountBean.getstate passes that null on to
     * its caller.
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
