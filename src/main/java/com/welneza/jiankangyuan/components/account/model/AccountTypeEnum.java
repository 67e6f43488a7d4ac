/*
 * Maps the integer codes 1 to 4 stored in an account's type key to constants with display
 * descriptions.
 */
package com.welneza.jiankangyuan.components.account.model;

/**
 * 帐户类型
 */
public enum AccountTypeEnum {
	homeservice(1, "银行个人"),
	onlineproduct(2, "银行企业"),
	shopservice(3, "微信"),
	education(4, "支付宝");

	private int value;
	private String description;

	AccountTypeEnum(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * Scans values() for the matching code and returns null when none matches, for example for 5.
	 */
	public static AccountTypeEnum codeOf(int value) {
		for (AccountTypeEnum as : values()) {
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
