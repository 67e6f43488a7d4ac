/*
 * Customer status codes: enabled is stored as 1 and cancelled as 2, each with a display label.
 * codeOf scans values() and returns null for any other integer.
 */
package com.welneza.jiankangyuan.components.customer.model;

/**
 * 客户状态
 */

public enum StateEnum {
    enabled(1, "启用"), cancelled(2, "停用");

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
