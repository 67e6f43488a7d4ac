/*
 * Maps one row of the server table BASE_Setting onto an AVObject subclass, with every accessor
 * going through the SDK's key-value store under the property's own name. The state column holds
 * the integer of this package's StateEnum and is converted back through codeOf. The obj column is
 * exposed both as a plain string and as a JSONObject. The version column is stored as a whole list
 * of strings. The user getters print any exception and return null.
 */
package com.welneza.jiankangyuan.components.setting.model;

import android.os.Parcel;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import java.util.List;

import org.json.JSONObject;

/**
 * 模型层对象，对照服务器
 * 表名：BASE_Setting
 */
@AVClassName("BASE_Setting")
public class SettingBean extends AVObject {

	/**
	 * None of these fields is read or assigned here; each accessor uses put or get on the AVObject
	 * store instead.
	 */
	private String name;

	private String code;

	private StateEnum state;

	private String prj;

	private String obj;

	private String type;

	private List<String> version;

	private AVUser createdby;

	private String createdby_code;

	private String createdby_name;

	private AVUser updatedby;

	private String updatedby_name;

	private String updatedby_code;

	public SettingBean() {
		super();
	}

	public SettingBean(Parcel in) {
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
	 * Maps the stored integer through this package's StateEnum, not the region one, so 1 gives
	 * draft; an unknown code or an exception during the read yields null.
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
	 * Writes the enum's integer; passing null throws NullPointerException.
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

	public String getObj() {
		return this.getString("obj");
	}

	public void setObj(String obj) {
		this.put("obj", obj);
	}

	/**
	 * Reads the same obj key as getObj, but as a JSONObject, so callers can get either the raw
	 * string or a parsed object from one column.
	 */
	public JSONObject getObjTest() {
		return this.getJSONObject("obj");
	}

	public String getType() {
		return this.getString("type");
	}

	public void setType(String type) {
		this.put("type", type);
	}

	/**
	 * Returns whatever list getList yields for the key; setVersion replaces the whole list rather
	 * than adding entries.
	 */
	public List<String> getVersion() {
		return this.getList("version");
	}

	public void setVersion(List<String> version) {
		this.put("version", version);
	}

	/**
	 * Converts the pointer column to an AVUser; any failure is printed and returned as null.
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
