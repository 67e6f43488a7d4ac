/*
 * Lists the two category states with the int codes CategoryBean stores under state and their
 * display texts. codeOf scans the constants, so codeOf(2) gives enabled and any code other than 1
 * or 2 gives null.
 */
package com.welneza.jiankangyuan.components.category.model;

/**
 * 分类状态
 */
public enum StateEnum {
    draft(1, "草稿"),
    enabled(2, "启用"),
    ;

    private int value;
    private String description;

    StateEnum(int value,String description) {
        this.value = value;
        this.description = description;
    }

    public static StateEnum codeOf(int value) {
        for (StateEnum enumeration : StateEnum.values()) {
            if (enumeration.getValue() == value) {
                return enumeration;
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
