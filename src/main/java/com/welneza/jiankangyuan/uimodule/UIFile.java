/*
 * Carries a cloud file's name, URL and objectId as plain strings, so it can be serialised and
 * parsed where an AVFile cannot go.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVFile;

import java.io.Serializable;

/**
 * UI-side copy of a cloud file: its name, URL and objectId. Has a no-arg constructor and setters for the fastjson round
 * trip of UICustomerBean.
 */
public class UIFile implements Serializable {

    private String name;
    private String url;
    private String objectId;

    public UIFile() {
    }

    public UIFile(String name, String url, String objectId) {
        this.name = name;
        this.url = url;
        this.objectId = objectId;
    }

    /**
     * Reads the three values once at construction; later changes to the AVFile are not reflected
     * here.
     */
    public UIFile(AVFile file) {
        this(file.getName(), file.getUrl(), file.getObjectId());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
