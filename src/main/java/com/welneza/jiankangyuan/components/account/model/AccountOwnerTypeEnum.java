/*
 * Maps the integer codes 1 to 4 stored in an account's ownertype key to constants, each carrying a
 * display description.
 */
package com.welneza.jiankangyuan.components.account.model;

/**
 * 持卡人类型
 */
public enum AccountOwnerTypeEnum {
	homeservice(1, "客户"),
	onlineproduct(2, "技师"),
	shopservice(3, "门店"),
	education(4, "供应商");

	private int value;
	private String description;

	AccountOwnerTypeEnum(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * Scans values() in order. A code with no match, such as 0 or 5, returns null rather than
	 * throwing.
	 */
	public static AccountOwnerTypeEnum codeOf(int value) {
		for (AccountOwnerTypeEnum as : values()) {
			if (as.value == value) {
				return as;
			}
		}
		return null;
	}

	public int getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
