/*
 * Maps one row of the server table BASE_Sharelog onto an AVObject subclass that records a share
 * entry: a log number, a user id, a page code, click and share counts, and creator and updater
 * details. Each accessor reads or writes the SDK's key-value store under the property name. The
 * state column uses this package's StateEnum, whose numbering differs from the region and setting
 * enums.
 */
package com.welneza.jiankangyuan.components.sharelog.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * 模型层对象，对照服务器
 * 表名：BASE_Sharelog
 */
@AVClassName("BASE_Sharelog")
public class SharelogBean extends AVObject {

	/**
	 * These fields are never touched by the accessors, which store values in the AVObject map
	 * instead.
	 */
	private String logno;

	private StateEnum state;

	private String userid;

	private String pagecode;

	private Integer clickcount;

	private Integer sharecount;

	private AVUser createdby;

	private String createdby_name;

	private String createdby_code;

	private AVUser updatedby;

	private String updatedby_name;

	private String updatedby_code;

	public SharelogBean() {
		super();
	}

	public SharelogBean(Parcel in) {
		super(in);
	}

	public String getLogno() {
		return this.getString("logno");
	}

	public void setLogno(String logno) {
		this.put("logno", logno);
	}

	/**
	 * Here 1 maps to enabled and 2 to disabled; other codes, or an exception during the read, give
	 * null.
	 */
	public StateEnum getstate() {
		StateEnum result = null;
		try {
			result = StateEnum.codeOf(this.getInt("state"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setstate(StateEnum state) {
		this.put("state", state.getValue());
	}

	public String getUserid() {
		return this.getString("userid");
	}

	public void setUserid(String userid) {
		this.put("userid", userid);
	}

	public String getPagecode() {
		return this.getString("pagecode");
	}

	public void setPagecode(String pagecode) {
		this.put("pagecode", pagecode);
	}

	/**
	 * The count setters overwrite the stored number rather than incrementing it, so a caller must
	 * read, add and write back to count a click or share.
	 */
	public Integer getClickcount() {
		return this.getInt("clickcount");
	}

	public void setClickcount(Integer clickcount) {
		this.put("clickcount", clickcount);
	}

	public Integer getSharecount() {
		return this.getInt("sharecount");
	}

	public void setSharecount(Integer sharecount) {
		this.put("sharecount", sharecount);
	}

	public AVUser getCreatedby() {
		AVUser result = null;
		try {
			result = this.getAVUser("createdby", AVUser.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setCreatedby(AVUser createdby) {
		this.put("createdby", createdby);
	}

	public String getCreatedby_name() {
		return this.getString("createdby_name");
	}

	public void setCreatedby_name(String createdby_name) {
		this.put("createdby_name", createdby_name);
	}

	public String getCreatedby_code() {
		return this.getString("createdby_code");
	}

	public void setCreatedby_code(String createdby_code) {
		this.put("createdby_code", createdby_code);
	}

	/**
	 * Converts the pointer column to an AVUser, printing any failure and returning null.
	 */
	public AVUser getUpdatedby() {
		AVUser result = null;
		try {
			result = this.getAVUser("updatedby", AVUser.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setUpdatedby(AVUser updatedby) {
		this.put("updatedby", updatedby);
	}

	public String getUpdatedby_name() {
		return this.getString("updatedby_name");
	}

	public void setUpdatedby_name(String updatedby_name) {
		this.put("updatedby_name", updatedby_name);
	}

	public String getUpdatedby_code() {
		return this.getString("updatedby_code");
	}

	public void setUpdatedby_code(String updatedby_code) {
		this.put("updatedby_code", updatedby_code);
	}

}
