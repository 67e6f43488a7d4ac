/*
 * Cloud-backed tag model: a subclass of AVObject tied to its cloud class by the annotation, whose
 * getters and setter read and write object fields by key. Stored tags are read through name and
 * item, while service tags are built in memory with setTag and read back through getTag.
 */
package com.welneza.jiankangyuan.uimodule;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

/**
 * A tag of the cloud class "GJ_Tag". A stored tag has a "name" and may point to a user ("user") and an item ("item").
 * Service tags made by UIItemModel.findTagForService are not stored: they carry only "tag", "duration.units" such as
 * "60.min".
 */
@AVClassName("GJ_Tag")
public class UITagBean extends AVObject {

    public UITagBean() {
        super();
    }

    /**
     * Rebuilds the tag from a Parcel through AVObject's own constructor.
     */
    public UITagBean(Parcel in) {
        super(in);
    }

    public String getName() {
        return this.getString("name");
    }

    public String getTag() {
        return this.getString("tag");
    }

    public void setTag(String tag) {
        this.put("tag", tag);
    }

    /**
     * The item this tag points to; its fields are filled only when the query included "item". Read failures give null.
     */
    public UIItemBean getItem() {
        try {
            return this.getAVObject("item", UIItemBean.class);
        } catch (Exception e) {
            // Any failure to read or convert the pointer is printed and turned into null, so
            // callers must check for null.
            e.printStackTrace();
            return null;
        }
    }
}
