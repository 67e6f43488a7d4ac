/*
 * Lists the states an article can be in, each paired with the int code that ArticleBean stores
 * under its state key and a display text. codeOf scans the constants, so codeOf(3) gives
 * inprogressing and an unknown code gives null.
 */
package com.welneza.jiankangyuan.components.article.model;

/**
 * 文章状态
 */
public enum StateEnum {
    draft(1, "草稿"),
    approving(2, "核准中"),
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
