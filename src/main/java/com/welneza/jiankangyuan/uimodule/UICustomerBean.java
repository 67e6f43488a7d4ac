/*
 * Holds a detached Serializable copy of a customer record that needs no cloud object to be read.
 * The second constructor copies each field from a CustomerBean and wraps the user, avatar, creator
 * and updater in UIUser or UIFile; otherwise fields are set one at a time through the setters.
 * UICustomerModel builds these from query results, and when saving it reads objectID, avatar,
 * name, sex and birthday back.
 */
package com.welneza.jiankangyuan.uimodule;

import com.welneza.jiankangyuan.components.customer.model.CustomerBean;
import com.welneza.jiankangyuan.components.customer.model.GenderEnum;
import com.welneza.jiankangyuan.components.customer.model.StateEnum;
import com.welneza.jiankangyuan.components.region.model.RegionBean;

import java.io.Serializable;
import java.util.Date;

/**
 * UICustomerBean
 */
public class UICustomerBean implements Serializable {

    /**
     * 表名
     */
    private String className="BASE_Customer";
    /**
     * 客户编号
     */
    private String objectID;
    /**
     * 名称
     */
    private String name;
    /**
     * 客户编号
     */
    private String code;

    /**
     * 状态
     */
    private StateEnum state;

    /**
     * 所属项目
     */
    private String prj;

    //--主要信息
    private UIUser user;
    /**
     * user_name and user_code are copied straight from the CustomerBean's own getters, not derived
     * from the wrapped UIUser.
     */
    private String user_name;
    private String user_code;
    private String vipCardNumber;//VIP卡号
    private String phone;//手机号码
    /**
     * updataUserCustomer writes the avatar back only when it is set and carries an objectId.
     */
    private UIFile avatar;
    private Date birthday;
    private GenderEnum sex;

    //--微信
    private String wxunionid;
    private String wxopenid;
    private String wxcountry;
    private String wxprovince;
    private String wxcity;
    //--门店信息
    private RegionBean region;
    /**
     * Unlike user and avatar, region is not wrapped in a UI type; region_name and region_code are
     * copied separately from their own getters.
     */
    private String region_name;
    private String region_code;

    //--创建人信息
    private UIUser createdby;
    /**
     * Creator and updater names and codes come from their own CustomerBean getters, not from the
     * wrapped UIUser objects.
     */
    private String createdby_name;
    private String createdby_code;
    //--更新人信息
    private UIUser updatedby;
    private String updatedby_name;
    private String updatedby_code;



    /**
     * Java serialization writes every field here, so non-null UIUser, UIFile and RegionBean values
     * must themselves be serializable for the bean to be written.
     */
    private Date createdAt;

    /**
     * className is fixed as BASE_Customer and has no setter; the copy constructor does not touch
     * it, so it keeps that value even on a bean built from null.
     */
    public String getClassName() {
        return className;
    }

    /**
     * Null on a bean made with the no-argument constructor until setObjectID is called;
     * updataUserCustomer uses it to address the record it saves.
     */
    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * code is a field separate from objectID; the copy constructor fills the two from different
     * getters.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public StateEnum getState() {
        return state;
    }

    public void setState(StateEnum state) {
        this.state = state;
    }

    public String getPrj() {
        return prj;
    }

    public void setPrj(String prj) {
        this.prj = prj;
    }

    public UIUser getUser() {
        return user;
    }

    public void setUser(UIUser user) {
        this.user = user;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getVipCardNumber() {
        return vipCardNumber;
    }

    public void setVipCardNumber(String vipCardNumber) {
        this.vipCardNumber = vipCardNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public UIFile getAvatar() {
        return avatar;
    }

    public void setAvatar(UIFile avatar) {
        this.avatar = avatar;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public GenderEnum getSex() {
        return sex;
    }

    public void setSex(GenderEnum sex) {
        this.sex = sex;
    }

    public String getWxunionid() {
        return wxunionid;
    }

    public void setWxunionid(String wxunionid) {
        this.wxunionid = wxunionid;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getWxcountry() {
        return wxcountry;
    }

    public void setWxcountry(String wxcountry) {
        this.wxcountry = wxcountry;
    }

    public String getWxprovince() {
        return wxprovince;
    }

    public void setWxprovince(String wxprovince) {
        this.wxprovince = wxprovince;
    }

    public String getWxcity() {
        return wxcity;
    }

    public void setWxcity(String wxcity) {
        this.wxcity = wxcity;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public UIUser getCreatedby() {
        return createdby;
    }

    public void setCreatedby(UIUser createdby) {
        this.createdby = createdby;
    }

    public String getCreatedby_name() {
        return createdby_name;
    }

    public void setCreatedby_name(String createdby_name) {
        this.createdby_name = createdby_name;
    }

    public String getCreatedby_code() {
        return createdby_code;
    }

    public void setCreatedby_code(String createdby_code) {
        this.createdby_code = createdby_code;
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

    /**
     * Leaves every field null except className; callers fill it through the setters.
     */
    public UICustomerBean() {
    }
    /**
     * Copies a CustomerBean field by field; a null argument gives the same empty bean as the
     * no-argument constructor.
     */
    public UICustomerBean(CustomerBean data) {
        if(data!=null) {
            this.objectID = data.getObjectId();
            this.name = data.getName();
            this.code = data.getCode();
            this.state = data.getstate();
            this.prj = data.getPrj();
            // Wrapped members are built only when present, so a customer with no linked user,
            // avatar, creator or updater leaves those fields null instead of passing null to the
            // UI wrappers.
            if(data.getUser()!=null)
                this.user = new UIUser(data.getUser());
            this.user_name = data.getUser_name();
            this.user_code = data.getUser_code();
            this.vipCardNumber = data.getVipCardNumber();
            this.phone = data.getPhone();
            if(data.getAvatar()!=null)
                this.avatar = new UIFile(data.getAvatar());
            this.birthday = data.getBirthday();
            this.sex = data.getSex();
            this.wxunionid = data.getWxunionid();
            this.wxopenid = data.getWxopenid();
            this.wxcountry = data.getWxcountry();
            this.wxprovince = data.getWxprovince();
            this.wxcity = data.getWxcity();
            // The RegionBean reference is stored as is, so this bean and the source customer share
            // the same region object.
            this.region = data.getRegion();
            this.region_name = data.getRegion_name();
            this.region_code = data.getRegion_code();
            if(data.getCreatedby()!=null)
                this.createdby = new UIUser(data.getCreatedby());
            this.createdby_name = data.getCreatedby_name();
            this.createdby_code = data.getCreatedby_code();
            if(data.getUpdatedby()!=null)
                this.updatedby = new UIUser(data.getUpdatedby());
            this.updatedby_name = data.getUpdatedby_name();
            this.updatedby_code = data.getUpdatedby_code();
            this.createdAt = data.getCreatedAt();
        }
    }

}
