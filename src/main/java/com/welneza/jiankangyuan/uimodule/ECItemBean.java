/*
 * Maps a stored product record onto an AVObject subclass: every accessor reads or writes a named
 * key in the object's own data through getString, getDouble, getInt, getAVFile or put, so values
 * come from whatever a query or save filled in. The picture getters catch any exception and return
 * null instead. UIECItemModel loads this type one page at a time.
 */
package com.welneza.jiankangyuan.uimodule;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;

/**
 * Binds the subclass to the stored class named Item, so queries built with
 * getQuery(ECItemBean.class) return instances of it.
 */
@AVClassName("Item")
public class ECItemBean extends AVObject{

    /**
     * 商品
     */
    private AVFile pic1;
    private AVFile rotationpic1;
    private String name;
    private Double price;//查询价格
    private Double originalprice;//划线价格
    private int servicerate;
    private String objectid;//这个id没什么卵用

    public ECItemBean(Parcel in) {
        super(in);

    }

    public ECItemBean() {
        super();
    }

    public String getCode(){
        return this.getString("objectId");
    }

    public void  setCode(String code){
        this.put("objectId", code);
    }

    public AVFile getPic1() {
        try {
            // The getter and setter for pic1 both use the detailpic1 key, not a key named pic1.
            return this.getAVFile("detailpic1");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }

    public void setPic1(AVFile pic1) {
        this.put("detailpic1",pic1);
    }

    public AVFile getRotationpic1() {
        try {
            return this.getAVFile("rotationpic1");
        }catch (Exception e){
            e.printStackTrace();
            return  null;
        }
    }

    public void setRotationpic1(AVFile rotationpic1) {
        this.put("rotationpic1",rotationpic1);
    }

    public String getName() {
        return this.getString("name");
    }

    public void setName(String name) {
        this.put("name",name);
    }

    public Double getPrice() {
        return this.getDouble("price");
    }

    public void setPrice(Double price) {
        this.put("price",price);
    }

    public Double getOriginalprice() {
        return this.getDouble("originalprice");
    }

    public void setOriginalprice(Double originalprice) {
        this.put("originalprice",originalprice);
    }

    public Integer getServicerate() {
        return this.getInt("servicerate");
    }

    public void setServicerate(int servicerate) {
        this.put("servicerate",servicerate);
    }
}
