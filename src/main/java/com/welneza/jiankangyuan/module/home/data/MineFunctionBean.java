/*
 * Holds one tile's values, all set in the constructor and only read afterwards; imageUrl is an
 * Integer, so it may be null where a tile has no icon.
 */
package com.welneza.jiankangyuan.module.home.data;

/**
 * One tile of the "mine" function grid: its name, icon (a drawable resource id) and optional link.
 */
public class MineFunctionBean {
    private String name;
    private Integer imageUrl;
    private String linkUrl;

    public MineFunctionBean(String name, Integer imageUrl, String linkUrl) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
