/*
 * Models a stored delivery address, cloud class BASE_Address, as a LeanCloud AVObject subclass.
 * Each accessor reads or writes the object's key-value data under a key matching its property
 * name, rather than the private field next to it. The state code is mapped through this package's
 * StateEnum, and the region and users are read as typed objects. Failures in those getters are
 * printed and returned as null. Text keys such as region_name and user_code sit beside these
 * objects and are written only by their own setters.
 */
package com.welneza.jiankangyuan.components.address.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.welneza.jiankangyuan.components.region.model.RegionBean;

/**
 * 实体类, 派送地址信息
 */
@AVClassName("BASE_Address")
public class AddressBean extends AVObject {

    /**
     * Public no-argument constructor, so the SDK can create instances of this registered subclass.
     */
    public AddressBean() {
        super();
    }
    /**
     * Rebuilds the object from an Android Parcel through the AVObject constructor.
     */
    public AddressBean(Parcel parcel) {
        super(parcel);
    }




    /**
     * 记录名称
     */
    private String name;
    public String getName(){
        return this.getString("name");
    }
    public void setName(String name){
        this.put("name", name);
    }


    /**
     * 编码
     */
    private String code;
    public String getCode(){
        return this.getString("code");
    }
    public void setCode(String code){
        this.put("code", code);
    }


    /**
     * 状态
     */
    private StateEnum state;
    /**
     * Uses the address package's StateEnum, whose codes differ from the account one. Here a stored
     * 1 gives enabled and 2 gives disabled, while AccountBean reads 1 as draft. Unmatched codes
     * and exceptions both yield null.
     */
    public StateEnum getstate() {
        StateEnum result;
        try {
            result = StateEnum.codeOf(this
                    .getInt("state"));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Stores the integer code. A null argument throws a NullPointerException at getValue.
     */
    public void setstate(StateEnum state){
        this.put("state", state.getValue());
    }


    /**
     * 收件人姓名
     */
    private String receivername;
    public String getReceivername(){
        return this.getString("receivername");
    }
    public void setReceivername(String receivername){
        this.put("receivername", receivername);
    }


    /**
     * 联系电话
     */
    private String phone;
    public String getPhone(){
        return this.getString("phone");
    }
    public void setPhone(String phone){
        this.put("phone", phone);
    }

    /**
     * 省市区
     */
    private RegionBean region;
    /**
     * Reads the "region" entry as a RegionBean. Any exception is printed and returns null.
     */
    public RegionBean getRegion() {
        RegionBean result;
        try {
            result = this.getAVObject("region", RegionBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Sets only the region object. region_name and region_code must be written with their own
     * setters to stay in step with it.
     */
    public void setRegion(RegionBean region){
        this.put("region", region);
    }


    /**
     * 地区信息
     */
    private String region_name;
    public String getRegion_name(){
        return this.getString("region_name");
    }
    public void setRegion_name(String region_name){
        this.put("region_name", region_name);
    }


    /**
     * 地区编码
     */
    private String region_code;
    public String getRegion_code(){
        return this.getString("region_code");
    }
    public void setRegion_code(String region_code){
        this.put("region_code", region_code);
    }


    /**
     * 地址
     */
    private String address;
    public String getAddress(){
        return this.getString("address");
    }
    public void setAddress(String address){
        this.put("address", address);
    }


    /**
     * 默认地址
     */
    private Double Isdefault;
    /**
     * The default flag is kept as a number, not a boolean, and is read back with getDouble from
     * the "Isdefault" key.
     */
    public Double getIsdefault(){
        return this.getDouble("Isdefault");
    }
    /**
     * Writes the Double under the same "Isdefault" key that the getter reads.
     */
    public void setIsdefault(Double Isdefault){
        this.put("Isdefault", Isdefault);
    }


    /**
     * 所属项目
     */
    private String prj;
    public String getPrj(){
        return this.getString("prj");
    }
    public void setPrj(String prj){
        this.put("prj", prj);
    }


    /**
     * 当前用户
     */
    private AVUser user;
    /**
     * Reads the owning user from the "user" key as an AVUser. Exceptions are printed and yield
     * null.
     */
    public AVUser getUser() {
        AVUser result;
        try {
            result = this.getAVUser("user", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    /**
     * Writes only the "user" key. user_code and user_name are separate keys.
     */
    public void setUser(AVUser user){
        this.put("user", user);
    }


    /**
     * 用户-编码
     */
    private String user_code;
    public String getUser_code(){
        return this.getString("user_code");
    }
    public void setUser_code(String user_code){
        this.put("user_code", user_code);
    }


    /**
     * 用户-名称
     */
    private String user_name;
    public String getUser_name(){
        return this.getString("user_name");
    }
    public void setUser_name(String user_name){
        this.put("user_name", user_name);
    }


    /**
     * 创建者
     */
    private AVUser createdby;
    /**
     * Follows the same pattern as getUser for the "createdby" key, and getUpdatedby below repeats
     * it for "updatedby".
     */
    public AVUser getCreatedby() {
        AVUser result;
        try {
            result = this.getAVUser("createdby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    public void setCreatedby(AVUser createdby){
        this.put("createdby", createdby);
    }


    /**
     * 创建者-编码
     */
    private String createdby_code;
    public String getCreatedby_code(){
        return this.getString("createdby_code");
    }
    public void setCreatedby_code(String createdby_code){
        this.put("createdby_code", createdby_code);
    }


    /**
     * 创建者-名称
     */
    private String createdby_name;
    public String getCreatedby_name(){
        return this.getString("createdby_name");
    }
    public void setCreatedby_name(String createdby_name){
        this.put("createdby_name", createdby_name);
    }


    /**
     * 最近修改者
     */
    private AVUser updatedby;
    public AVUser getUpdatedby() {
        AVUser result;
        try {
            result = this.getAVUser("updatedby", AVUser.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
    public void setUpdatedby(AVUser updatedby){
        this.put("updatedby", updatedby);
    }


    /**
     * 最近修改者-名称
     */
    private String updatedby_name;
    public String getUpdatedby_name(){
        return this.getString("updatedby_name");
    }
    public void setUpdatedby_name(String updatedby_name){
        this.put("updatedby_name", updatedby_name);
    }


    /**
     * 最近修改者-编码
     */
    private String updatedby_code;
    public String getUpdatedby_code(){
        return this.getString("updatedby_code");
    }
    public void setUpdatedby_code(String updatedby_code){
        this.put("updatedby_code", updatedby_code);
    }
}
