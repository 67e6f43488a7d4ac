/*
 * Holds a settings record in plain fields for the UI layer, built from a stored SettingBean. The
 * constructor copies each non-null value across. It turns the stored creator and updater into
 * UIUser objects and parses the JSON settings payload into a UISettingObjBean. UISettingModel does
 * the reverse conversion before saving.
 */
package com.welneza.jiankangyuan.uimodule;

import com.alibaba.fastjson.JSON;
import com.welneza.jiankangyuan.components.setting.model.SettingBean;
import com.welneza.jiankangyuan.components.setting.model.StateEnum;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class UISettingBean  implements Serializable {

    private String name;

    private String code;

    /**
     * Set only by the constructor, since the class has no setter for it.
     */
    private StateEnum state;

    private String prj;

    /**
     * Parsed from the stored JSON. It stays null when neither JSON source is present or when
     * parsing returns null.
     */
    private UISettingObjBean obj;

    private String type;

    /**
     * The constructor never fills this field; only setVersion sets it.
     */
    private List<String> version;

    private UIUser createdby;

    private String createdby_code;

    private String createdby_name;


    private UIUser updatedby;

    private String updatedby_name;

    private String updatedby_code;

    private Date createdAt;

    /**
     * The stored record's id. UISettingModel.deleteService uses it to address the record.
     */
    private String objectID;

    /**
     * Copies only non-null values, so absent fields keep their default of null. data itself must
     * be non-null.
     */
    public UISettingBean(SettingBean data) {
        if (data.getName() != null) {
            this.name = data.getName();
        }
        if (data.getCode() != null) {
            this.code = data.getCode();
        }
        if (data.getstate() != null) {
            this.state = data.getstate();
        }
        if (data.getPrj() != null) {
            this.prj = data.getPrj();
        }
        // obj is first taken from the JSON text.
        if (data.getObj() != null) {
            String objJsonStr = data.getObj();
            if (objJsonStr != null) {
                UISettingObjBean uiSettingObjBean = JSON.parseObject(objJsonStr, UISettingObjBean.class);
                if (uiSettingObjBean != null) {
                    this.obj = uiSettingObjBean;
                }
            }
        }
        // When the JSON object is also present, its parse replaces the value parsed from the text,
        // so the object form wins when both exist.
        if (data.getObjTest() != null) {
            JSONObject jsonObject = data.getObjTest();
            jsonObject.toString();
            if (jsonObject != null) {
                UISettingObjBean uiSettingObjBean = JSON.parseObject(jsonObject.toString(), UISettingObjBean.class);
                if (uiSettingObjBean != null) {
                    this.obj = uiSettingObjBean;
                }
            }
        }
        if (data.getType() != null) {
            this.type = data.getType();
        }
        if (data.getCreatedby() != null) {
            this.createdby = new UIUser(data.getCreatedby());
        }
        if (data.getCreatedby_code() != null) {
            this.createdby_code = data.getCreatedby_code();
        }
        if (data.getCreatedby_name() != null) {
            this.createdby_name = data.getCreatedby_name();
        }
        if (data.getUpdatedby() != null) {
            this.updatedby = new UIUser(data.getUpdatedby());
        }
        if (data.getUpdatedby_name() != null) {
            this.updatedby_name = data.getUpdatedby_name();
        }
        if (data.getUpdatedby_code() != null) {
            this.updatedby_code = data.getUpdatedby_code();
        }
        if (data.getCreatedAt() != null) {
            this.createdAt = data.getCreatedAt();
        }
        if (data.getObjectId() != null) {
            this.objectID = data.getObjectId();
        }
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public StateEnum getState() {
        return state;
    }

    public String getPrj() {
        return prj;
    }

    public void setPrj(String prj) {
        this.prj = prj;
    }

    public UISettingObjBean getObj() {
        return obj;
    }

    public void setObj(UISettingObjBean obj) {
        this.obj = obj;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getVersion() {
        return version;
    }

    public void setVersion(List<String> version) {
        this.version = version;
    }

    public UIUser getCreatedby() {
        return createdby;
    }

    public void setCreatedby(UIUser createdby) {
        this.createdby = createdby;
    }

    public String getCreatedby_code() {
        return createdby_code;
    }

    public void setCreatedby_code(String createdby_code) {
        this.createdby_code = createdby_code;
    }

    public String getCreatedby_name() {
        return createdby_name;
    }

    public void setCreatedby_name(String createdby_name) {
        this.createdby_name = createdby_name;
    }

    public UIUser getUpdatedby() {
        return updatedby;
    }

    public void setUpdatedby(UIUser updatedby) {
        this.updatedby = updatedby;
    }

    public String getUpdatedby_name() {
        return updatedby_name;
    }

    public void setUpdatedby_name(String updatedby_name) {
        this.updatedby_name = updatedby_name;
    }

    public String getUpdatedby_code() {
        return updatedby_code;
    }

    public void setUpdatedby_code(String updatedby_code) {
        this.updatedby_code = updatedby_code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }
}
