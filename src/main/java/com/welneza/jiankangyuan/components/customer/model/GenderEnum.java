/*
 * Gender codes for storage: each constant pairs the integer written to a record with a display
 * label. codeOf scans values() and returns null when no code matches, for example 0 or 3.
 */
package com.welneza.jiankangyuan.components.customer.model;

/**
 * 性别
 */

public enum GenderEnum {

    male(1, "男"), female(2, "女");

    private int value;
    private String description;

    GenderEnum(int value, String description){
        this.value = value;
        this.description = description;
    }

    public static GenderEnum codeOf(int value){
        for(GenderEnum item : GenderEnum.values()){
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
