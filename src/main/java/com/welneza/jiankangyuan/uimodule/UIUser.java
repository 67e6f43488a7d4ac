/*
 * Serializable holder of a cloud user's objectId; the AVUser constructor copies only the id, so
 * nothing else of the user travels with it.
 */
package com.welneza.jiankangyuan.uimodule;

import com.avos.avoscloud.AVUser;

import java.io.Serializable;

/**
 * UI-side reference to a cloud user, by objectId. Has a no-arg constructor and a setter for the fastjson round trip of
 * UICustomerBean.
 */
public class UIUser implements Serializable {

    private String objectId;

    public UIUser() {
    }

    public UIUser(String objectId) {
        this.objectId = objectId;
    }

    public UIUser(AVUser user) {
        // Throws NullPointerException when user is null.
        this.objectId = user.getObjectId();
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
