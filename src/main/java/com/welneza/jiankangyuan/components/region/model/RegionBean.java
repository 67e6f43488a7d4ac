/*
 * Maps one row of the server table BASE_Region onto an AVObject subclass, so the avoscloud SDK can
 * return typed region objects. Every getter reads, and every setter writes, the SDK's own
 * key-value store under a key that matches the property name. The state property is stored as the
 * integer of this package's StateEnum and turned back into the enum through StateEnum.codeOf. The
 * two user getters catch any exception, print it and return null.
 */
package com.welneza.jiankangyuan.components.region.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

/**
 * 模型层对象，对照服务器
 * 表名：BASE_Region
 */
@AVClassName("BASE_Region")
public class RegionBean extends AVObject {

	/**
	 * These private fields mirror the server columns, but no accessor here reads or assigns them;
	 * the values live in the AVObject store reached through put and get.
	 */
	private String name;

	private String code;

	private StateEnum state;

	private String prj;

	private String shortname;

	private AVGeoPoint geo_address;

	private Integer radius;

	private AVUser createdby;

	private String createdby_code;

	private String createdby_name;

	private AVUser updatedby;

	private String updatedby_name;

	private String updatedby_code;

	/**
	 * The no-argument and Parcel constructors both defer to AVObject; the Parcel one rebuilds an
	 * instance from a parcel.
	 */
	public RegionBean() {
		super();
	}

	public RegionBean(Parcel in) {
		super(in);
	}

	public String getName() {
		return this.getString("name");
	}

	public void setName(String name) {
		this.put("name", name);
	}

	public String getCode() {
		return this.getString("code");
	}

	public void setCode(String code) {
		this.put("code", code);
	}

	/**
	 * Reads the integer column and maps it through codeOf, so a stored 2 gives enabled and a
	 * stored 3 gives null; an exception during the read is printed and also gives null.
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

	/**
	 * Stores only the enum's integer, for example draft as 1; a null argument throws
	 * NullPointerException before anything is written.
	 */
	public void setstate(StateEnum state) {
		this.put("state", state.getValue());
	}

	public String getPrj() {
		return this.getString("prj");
	}

	public void setPrj(String prj) {
		this.put("prj", prj);
	}

	public String getShortname() {
		return this.getString("shortname");
	}

	public void setShortname(String shortname) {
		this.put("shortname", shortname);
	}

	public AVGeoPoint getGeo_address() {
		return this.getAVGeoPoint("geo_address");
	}

	public void setGeo_address(AVGeoPoint geo_address) {
		this.put("geo_address", geo_address);
	}

	public Integer getRadius() {
		return this.getInt("radius");
	}

	public void setRadius(Integer radius) {
		this.put("radius", radius);
	}

	/**
	 * Converts the pointer column to an AVUser; any failure is printed and returned as null, so
	 * null can mean either unset or unreadable.
	 */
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

	public String getCreatedby_code() {
		return this.getString("createdby_code");
	}

	public void setCreatedby_code(String createdby_code) {
		this.put("createdby_code", createdby_code);
	}

	public String getCreatedby_name() {
		return this.getString("createdby_name");
	}

	public void setCreatedby_name(String createdby_name) {
		this.put("createdby_name", createdby_name);
	}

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
