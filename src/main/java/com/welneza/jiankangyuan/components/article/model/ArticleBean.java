/*
 * Maps a record of the server class BASE_Article onto typed accessors. Every getter and setter
 * reads or writes the AVObject's own key-value store under a key spelled like the accessor, so a
 * value set here is what the matching getter later returns. The state travels as the int code of
 * the article StateEnum. The getters for the state, the files and the users return null instead of
 * throwing when the lookup fails.
 */
package com.welneza.jiankangyuan.components.article.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * 文章
 */
@AVClassName("BASE_Article")
public class ArticleBean extends AVObject {

    private String code; // 代码
    private StateEnum state; // 状态
    private String prj; // 所属项目编码
    private String name; // 文章名称
    private Integer count; // 文章浏览次数
    private String desc; // 文章描述
    private AVFile logo; // 图标
    private AVFile pic; // 文章封面图
    private String url; // 网页链接
    private String content; // 富文本内容

    private AVUser createdby;
    private String createdby_name;
    private String createdby_code;
    private AVUser updatedby;
    private String updatedby_name;
    private String updatedby_code;


    public ArticleBean() {
    }

    /**
     * Rebuilds the object from a Parcel by handing it to AVObject, so an article can be passed
     * between Android components.
     */
    public ArticleBean(Parcel in) {
        super(in);
    }

    public String getCode() {
        return getString("code");
    }

    public void setCode(String code) {
        put("code", code);
    }

    /**
     * Converts the stored int through StateEnum.codeOf, so setstate(closed) stores 4 and reads
     * back as closed. A code with no constant, such as 0 or 5, gives null, and so does any
     * exception, which is only printed; callers must check for null.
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
     * Stores the enum's int code, not its name. A null argument throws NullPointerException from
     * getValue instead of clearing the field.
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

    public String getName() {
        return getString("name");
    }

    public void setName(String name) {
        put("name", name);
    }

    public Integer getCount() {
        return getInt("count");
    }

    public void setCount(Integer count) {
        put("count", count);
    }

    public String getDesc() {
        return getString("desc");
    }

    public void setDesc(String desc) {
        put("desc", desc);
    }

    public AVFile getLogo() {
        AVFile ret = null;
        try {
            ret = getAVFile("logo");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    public void setLogo(AVFile logo) {
        put("logo", logo);
    }

    public AVFile getPic() {
        AVFile ret = null;
        try {
            ret = getAVFile("pic");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    public void setPic(AVFile pic) {
        put("pic", pic);
    }

    public String getUrl() {
        return getString("url");
    }

    public void setUrl(String url) {
        put("url", url);
    }

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        put("content", content);
    }

    /**
     * Returns null if the pointer cannot be read as an AVUser, and the exception is only printed.
     * The createdby_name and createdby_code keys are separate and are not filled from this
     * pointer.
     */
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
     * Only the pointer is stored, so callers that want createdby_name and createdby_code to match
     * it must set them too.
     */
    public void setCreatedby(AVUser createdby) {
        put("createdby", createdby);
    }

    public String getCreatedby_name() {
        return getString("createdby_name");
    }

    public void setCreatedby_name(String createdby_name) {
        put("createdby_name", createdby_name);
    }

    public String getCreatedby_code() {
        return getString("createdby_code");
    }

    public void setCreatedby_code(String createdby_code) {
        put("createdby_code", createdby_code);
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
