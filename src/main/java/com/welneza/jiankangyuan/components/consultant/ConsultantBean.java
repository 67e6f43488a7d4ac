/*
 * Maps a record of the server class GJ_Consultant onto typed accessors that read and write the
 * AVObject key-value store under keys named like the accessors. startTime and endTime are stored
 * as Dates. The state is read back as the consultant StateEnum through its int code. The getters
 * for the state, the detail picture and the user pointers print any exception and return null.
 */
package com.welneza.jiankangyuan.components.consultant;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import java.util.Date;

/**
 * 问诊
 */
@AVClassName("GJ_Consultant")
public class ConsultantBean extends AVObject {

    private String name; // 名称
    private String code; // 编码
    private StateEnum state; // 状态
    private String nickname; //昵称
    private Date startTime; //发布开始时间
    private Date endTime; //发布结束时间
    private AVFile detailPic; //详细页面图片
    private String phoneNumber; //手机号码

    private AVUser createdby;
    private String createdby_name;
    private String createdby_code;
    private AVUser updatedby;
    private String updatedby_name;
    private String updatedby_code;

    public ConsultantBean() {
    }

    /**
     * Restores the object from a Parcel via AVObject.
     */
    public ConsultantBean(Parcel in) {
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

    /**
     * Uses the consultant StateEnum from this package, not the article or category one. A stored 2
     * reads as enabled and a 4 as closed, while 0 or 5 reads as null, as does any caught
     * exception.
     */
    public StateEnum getState() {
        StateEnum ret = null;
        try {
            ret = StateEnum.codeOf(getInt("state"));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    public String getNickname() {
        return getString("nickname");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public Date getStartTime() {
        return getDate("startTime");
    }

    public void setStartTime(Date startTime) {
        put("startTime", startTime);
    }

    public Date getEndTime() {
        return getDate("endTime");
    }

    public void setEndTime(Date endTime) {
        put("endTime", endTime);
    }

    /**
     * Returns null if the stored value cannot be read as an AVFile, and the exception is only
     * printed.
     */
    public AVFile getDetailPic() {
        AVFile ret = null;
        try {
            ret = getAVFile("detailPic");
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return ret;
    }

    public void setDetailPic(AVFile detailPic) {
        put("detailPic", detailPic);
    }

    public String getPhoneNumber() {
        return getString("phoneNumber");
    }

    public void setPhoneNumber(String phoneNumber) {
        put("phoneNumber", phoneNumber);
    }

    /**
     * Returns null on any failed lookup after printing the exception. The createdby_name and
     * createdby_code keys are separate and are not filled from this pointer.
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
     * Only the pointer is written, so set the name and code keys separately to keep them in step.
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

    /**
     * Uses the same null-on-failure lookup as getCreatedby, for the updatedby pointer.
     */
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
