/*
 * Maps a record of the server class BASE_Category onto typed accessors, each reading or writing
 * the AVObject key-value store under a key named like the accessor. Categories form a tree through
 * a parent pointer to another category. The parent's code and name are kept as separate plain
 * keys. The state is stored as the int code of the category StateEnum. The file, user, parent and
 * state getters turn any exception into a printed stack trace and a null result.
 */
package com.welneza.jiankangyuan.components.category.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * 文章分类
 */
@AVClassName("BASE_Category")
public class CategoryBean extends AVObject {

    private String name; // 分类名称
    private String code; // 内部编码
    private StateEnum state; // 状态
    private String prj; // 所属项目编码
    private CategoryBean parent; // 上一级分类
    private String parent_code; // 上级分类CODE
    private String parent_name; // 上一级名称
    private String desc; // 描述
    private AVFile avatar; // 图标
    private AVFile avatardisable; // 禁用时图标
    private String group; // 分组

    private AVUser createdby;
    private String createdby_code;
    private String createdby_name;
    private AVUser updatedby;
    private String updatedby_code;
    private String updatedby_name;

    public CategoryBean() {
    }

    /**
     * Restores the object from a Parcel through AVObject, so a category can cross Android
     * component boundaries.
     */
    public CategoryBean(Parcel in) {
        super(in);
    }

    public String getName() {
        return getString("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public String getCode() {
        return getString("code");
    }

    public void setCode(String code) {
        put("code", code);
    }

    /**
     * Maps the stored int through codeOf, so 2 reads back as enabled. A 3 or a 0 has no category
     * constant and gives null, as does any caught exception.
     */
    public StateEnum getstate() {
        StateEnum ret = null;
        try {
            ret = StateEnum.codeOf(getInt("state"));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    /**
     * Writes the int code of the given state. A null argument throws NullPointerException from
     * getValue.
     */
    public void setstate(StateEnum enumeration) {
        put("state", enumeration.getValue());
    }

    public String getPrj() {
        return getString("prj");
    }

    public void setPrj(String prj) {
        put("prj", prj);
    }

    /**
     * Reads the parent pointer typed as CategoryBean. A null result may come from the lookup
     * itself or from a caught, printed exception.
     */
    public CategoryBean getParent() {
        CategoryBean ret = null;
        try {
            ret = getAVObject("parent", CategoryBean.class);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    /**
     * Only the pointer is written, and parent_code and parent_name keep their old values until set
     * through their own setters. Update all three together to keep them consistent.
     */
    public void setParent(CategoryBean parent) {
        put("parent", parent);
    }

    public String getParent_code() {
        return getString("parent_code");
    }

    public void setParent_code(String parent_code) {
        put("parent_code", parent_code);
    }

    public String getParent_name() {
        return getString("parent_name");
    }

    public void setParent_name(String parent_name) {
        put("parent_name", parent_name);
    }

    public String getDesc() {
        return getString("desc");
    }

    public void setDesc(String desc) {
        put("desc", desc);
    }

    public AVFile getAvatar() {
        AVFile ret = null;
        try {
            ret = getAVFile("avatar");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    public void setAvatar(AVFile avatar) {
        put("avatar", avatar);
    }

    public AVFile getAvatardisable() {
        AVFile ret = null;
        try {
            ret = getAVFile("avatardisable");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    public void setAvatardisable(AVFile avatardisable) {
        put("avatardisable", avatardisable);
    }

    public String getGroup() {
        return getString("group");
    }

    public void setGroup(String group) {
        put("group", group);
    }

    public AVUser getCreatedby() {
        AVUser ret = null;
        try {
            ret = getAVUser("createdby", AVUser.class);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    /**
     * Stores only the user pointer, and the createdby_code and createdby_name keys stay
     * independent of it.
     */
    public void setCreatedby(AVUser createdby) {
        put("createdby", createdby);
    }

    public String getCreatedby_code() {
        return getString("createdby_code");
    }

    public void setCreatedby_code(String createdby_code) {
        put("createdby_code", createdby_code);
    }

    public String getCreatedby_name() {
        return getString("createdby_name");
    }

    public void setCreatedby_name(String createdby_name) {
        put("createdby_name", createdby_name);
    }

    public AVUser getUpdatedby() {
        AVUser ret = null;
        try {
            ret = getAVUser("updatedby", AVUser.class);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    /**
     * As with createdby, the updatedby_code and updatedby_name keys are not derived from this
     * pointer.
     */
    public void setUpdatedby(AVUser updatedby) {
        put("updatedby", updatedby);
    }

    public String getUpdatedby_name() {
        return getString("updatedby_name");
    }

    public void setUpdatedby_name(String updatedby_name) {
        put("updatedby_name", updatedby_name);
    }

    public String getUpdatedby_code() {
        return getString("updatedby_code");
    }

    public void setUpdatedby_code(String updatedby_code) {
        put("updatedby_code", updatedby_code);
    }
}
