/*
 * Maps a stored service item onto an AVObject subclass whose accessors read fixed keys from the
 * object's data: name, price, service units and duration, a tag list, and eight carousel and eight
 * detail pictures. Each picture getter catches any exception from getAVFile and returns null, so
 * callers see a missing and an unreadable picture the same way. Only name, price, code and the
 * first carousel picture have setters.
 */
package com.welneza.jiankangyuan.uimodule;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;

import java.util.List;

/**
 * Binds this subclass to the stored class GJ_Item, so queries on UIItemBean.class read that class.
 */
@AVClassName("GJ_Item")
public class UIItemBean extends AVObject{

    /**
     * 商品
     */
    private AVFile pic1;
    private String name;
    private Double price;//查询价格
    private String objectid;//这个id没什么卵用

    /**
     * 服务单位
     * @return
     */
    public String getServiceUnits() {
        // Returns the serviceUnits string as stored, with no parsing.
        return this.getString("serviceUnits");
    }

    /**
     * Returns a primitive int, so callers never get null here.
     */
    public int getServiceDuration() {
        return this.getInt("serviceDuration");
    }

    public UIItemBean(Parcel in) {
        super(in);

    }

    public UIItemBean() {
        super();
    }



    /**
     * Reads objectId through the generic data map with getString, and setCode writes that same key
     * with put.
     */
    public String getCode(){
        return this.getString("objectId");
    }

    public void  setCode(String code){
        this.put("objectId", code);
    }

    //轮播
    public AVFile getPic1() {
        // getPic1 and setPic1 share the rotationpic1 key, the first of the eight carousel slots
        // read by getPic1 through getPic8.
        try {
            return this.getAVFile("rotationpic1");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }

    public void setPic1(AVFile pic1) {
        this.put("rotationpic1",pic1);
    }
    //轮播
    public AVFile getPic2() {
        // Slots rotationpic2 to rotationpic8 can only be read here; no setter exists for them or
        // for any detailpic slot.
        try {
            return this.getAVFile("rotationpic2");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }

    public AVFile getPic3() {
        try {
            return this.getAVFile("rotationpic3");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getPic4() {
        try {
            return this.getAVFile("rotationpic4");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getPic5() {
        try {
            return this.getAVFile("rotationpic5");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getPic6() {
        try {
            return this.getAVFile("rotationpic6");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getPic7() {
        try {
            return this.getAVFile("rotationpic7");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getPic8() {
        try {
            return this.getAVFile("rotationpic8");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    /**
     * Each detail getter maps detailPicN to the detailpicN key for N from 1 to 8, with the same
     * catch-and-return-null handling.
     */
    public AVFile getDetailPic1() {
        try {
            return this.getAVFile("detailpic1");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getDetailPic2() {
        try {
            return this.getAVFile("detailpic2");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getDetailPic3() {
        try {
            return this.getAVFile("detailpic3");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getDetailPic4() {
        try {
            return this.getAVFile("detailpic4");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getDetailPic5() {
        try {
            return this.getAVFile("detailpic5");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getDetailPic6() {
        try {
            return this.getAVFile("detailpic6");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getDetailPic7() {
        try {
            return this.getAVFile("detailpic7");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }
    public AVFile getDetailPic8() {
        try {
            return this.getAVFile("detailpic8");
        } catch (Exception e) {
            e.printStackTrace();
            return  null;
        }
    }

    public String getName() {
        return this.getString("name");
    }

    public void setName(String name) {
        this.put("name",name);
    }

    /**
     * The involvement price reads and writes the plain price key.
     */
    public Double getInvolvementprice() {
        return this.getDouble("price");
    }

    public void setInvolvementprice(Double involvementprice) {
        this.put("price",involvementprice);
    }

    /**
     * Returns the serviceDescTags value as an untyped List, leaving element types to the caller.
     */
    public List getTag() {
        return this.getList("serviceDescTags");
    }
}
