/*
 * Customer record stored as an AVObject. Each getter and setter reads or writes the object's data
 * under a key that equals the property name, not the private field declared beside it. Enum
 * properties are saved as integer codes and decoded through codeOf. Pointer properties (account
 * user, creator, updater, region) come back as typed objects, and each has name and code snapshot
 * strings that callers fill in separately. Getters that decode or resolve a value catch any
 * exception, print it and return null, so callers must handle null.
 */
package com.welneza.jiankangyuan.components.customer.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.components.region.model.RegionBean;

import java.util.Date;

/**
 * 客户信息
 */
@AVClassName("BASE_Customer")
public class CustomerBean extends AVObject {

    /**
     * Empty constructor for building a new customer before setting its properties.
     */
    public CustomerBean(){}

    /**
     * Restores a customer from an Android Parcel through AVObject's own Parcel constructor, so it
     * can be passed between components as this type.
     */
    public CustomerBean(Parcel in) {
        super(in);
    }

    /**
     * 名称
     */
    private String name;
    public String getName () { return getString("name"); }
    public void setName(String name) { this.put("name", name); }

    /**
     * 编号
     */
    private String code;
    public String getCode () { return getString("code"); }
    public void setCode(String code) { this.put("code", code); }

    /**
     * 状态
     */
    private StateEnum state;
    /**
     * Reads the stored integer and maps it through this package's StateEnum: 1 gives enabled, 2
     * gives cancelled, and any other code, such as 3, gives null. An exception during the read is
     * printed and also yields null.
     */
    public StateEnum getstate () {
        StateEnum result;
        try {
            result = StateEnum.codeOf(getInt("state"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Only the integer code is saved, so cancelled is stored as 2. A null argument throws
     * NullPointerException at getValue.
     */
    public void setstate(StateEnum state) { this.put("state", state.getValue()); }

    /**
     * 项目信息
     */
    private String prj;
    public String getPrj() { return getString("prj"); }
    public void setPrj(String prj) { this.put("prj", prj); }

    /**
     * 小程序账号信息
     */
    private AVUser user;
    public AVUser getUser() {
        AVUser result;
        try {
            // Resolves the user pointer typed as AVUser. A failure is printed and becomes null
            // rather than propagating.
            result = getAVUser("user", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Stores only the pointer. user_name and user_code are separate snapshots that this setter
     * leaves untouched, so set them too to keep them matching.
     */
    public void setUser(AVUser user) { this.put("user", user); }

    /**
     * 小程序账号信息，名称，快照
     */
    private String user_name;
    public String getUser_name() { return getString("user_name"); }
    public void setUser_name(String user_name) { this.put("user_name", user_name); }

    /**
     * 小程序账号信息，编号，快照
     */
    private String user_code;
    public String getUser_code() { return getString("user_code"); }
    public void setUser_code(String user_code) { this.put("user_code", user_code); }

    /**
     * 会员卡号
     */
    private String vipCardNumber;
    public String getVipCardNumber() { return getString("vipCardNumber"); }
    public void setVipCardNumber(String vipCardNumber) { this.put("vipCardNumber", vipCardNumber); }

    /**
     * 手机号
     */
    private String phone;
    public String getPhone() { return getString("phone"); }
    public void setPhone(String phone) { this.put("phone", phone); }

    /**
     * 头像
     */
    private AVFile avatar;
    public AVFile getAvatar() {
        AVFile result;
        try {
            // Returns the file reference stored under avatar. Errors are printed and give null.
            result = getAVFile("avatar");
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    public void setAvatar(AVFile avatar) { this.put("avatar", avatar); }

    /**
     * 生日
     */
    private Date birthday;
    public Date getBirthday() { return getDate("birthday"); }
    public void setBirthday(Date birthday) { this.put("birthday", birthday); }

    /**
     * 性别
     */
    private GenderEnum sex;
    public GenderEnum getSex() {
        GenderEnum result;
        try {
            // Decodes like getstate but through GenderEnum: 1 is male, 2 is female, and anything
            // else is null.
            result = GenderEnum.codeOf(getInt("sex"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Saves the code, so female is stored as 2. Passing null throws NullPointerException.
     */
    public void setSex(GenderEnum sex) { this.put("sex", sex.getValue()); }

    /**
     * 微信unionid
     */
    private String wxunionid;
    public String getWxunionid() { return getString("wxunionid"); }
    public void setWxunionid(String wxunionid) { this.put("wxunionid", wxunionid); }

    /**
     * 微信openid
     */
    private String wxopenid;
    public String getWxopenid() { return getString("wxopenid"); }
    public void setWxopenid(String wxopenid) { this.put("wxopenid", wxopenid); }

    /**
     * 微信个人信息，国家
     */
    private String wxcountry;
    public String getWxcountry() { return getString("wxcountry"); }
    public void setWxcountry(String wxcountry) { this.put("wxcountry", wxcountry); }

    /**
     * 微信个人信息，省份
     */
    private String wxprovince;
    public String getWxprovince() { return getString("wxprovince"); }
    public void setWxprovince(String wxprovince) { this.put("wxprovince", wxprovince); }

    /**
     * 微信个人信息，城市
     */
    private String wxcity;
    public String getWxcity() { return getString("wxcity"); }
    public void setWxcity(String wxcity) { this.put("wxcity", wxcity); }

    /**
     * 注册地区
     */
    private RegionBean region;
    public RegionBean getRegion() {
        RegionBean result;
        try {
            // Resolves the region pointer as the RegionBean subclass so callers get its typed
            // accessors. Errors are printed and return null.
            result = getAVObject("region", RegionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * region_name and region_code are kept separately from this pointer, so set them in the same
     * step so all three describe one region.
     */
    public void setRegion(RegionBean region) { this.put("region", region); }

    /**
     * 注册地区，快照，名称
     */
    private String region_name;
    public String getRegion_name() { return getString("region_name"); }
    public void setRegion_name(String region_name) { this.put("region_name", region_name); }

    /**
     * 注册地区，快照，编号
     */
    private String region_code;
    public String getRegion_code() { return getString("region_code");}
    public void setRegion_code(String region_code) { this.put("region_code", region_code);}

    /**
     * 创建人
     */
    private AVUser createdby;
    public AVUser getCreatedby() {
        AVUser result;
        try {
            // Creator pointer, resolved and guarded the same way as getUser.
            result = getAVUser("createdby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * createdby_name and createdby_code are not derived from this pointer and must be set
     * alongside it.
     */
    public void setCreatedby(AVUser createdby) { this.put("createdby", createdby); }

    /**
     * 创建人，名称，快照
     */
    private String createdby_name;
    public String getCreatedby_name() { return getString("createdby_name"); }
    public void setCreatedby_name(String createdby_name) { this.put("createdby_name", createdby_name); }

    /**
     * 创建人，编号，快照
     */
    private String createdby_code;
    public String getCreatedby_code() { return getString("createdby_code"); }
    public void setCreatedby_code(String createdby_code) { this.put("createdby_code", createdby_code); }

    /**
     * 更新人
     */
    private AVUser updatedby;
    public AVUser getUpdatedby() {
        AVUser result;
        try {
            // Updater pointer, resolved the same way. A failure gives null.
            result = getAVUser("updatedby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * updatedby_name and updatedby_code are separate snapshots and must be written with this
     * pointer to match it.
     */
    public void setUpdatedby(AVUser updatedby) { this.put("updatedby", updatedby); }

    /**
     * 更新人，名称，快照
     */
    private String updatedby_name;
    public String getUpdatedby_name() { return getString("updatedby_name"); }
    public void setUpdatedby_name(String updatedby_name) { this.put("updatedby_name", updatedby_name); }

    /**
     * 更新人，编号，快照
     */
    private String updatedby_code;
    public String getUpdatedby_code() { return getString("updatedby_code"); }
    public void setUpdatedby_code(String updatedby_code) { this.put("updatedby_code", updatedby_code); }
}
