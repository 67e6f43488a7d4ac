/*
 * Lists the consultation states with the int codes ConsultantBean stores under state and their
 * display texts. codeOf scans the constants in order, so codeOf(3) gives inprogressing and an
 * unmatched code such as 0 gives null.
 */
package com.welneza.jiankangyuan.components.consultant;

/**
 * 问诊状态
 */
public enum StateEnum {
    draft(1, "草稿"),
    enabled(2, "启用"),
    inprogressing(3, "进行中"),
    closed(4, "关闭"),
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
