/*
 * Enumerates three billing modes (per click, per purchase amount and per response), each pairing
 * an integer code with a Chinese label, and looks a mode up from its code.
 */
package com.welneza.jiankangyuan.components.sharelog.model;

public enum CostTypeEnum {

	/**
	 * 按点击数计费
	 */
	CPC(1, "按点击数计费"),
	/**
	 * 按购买金额计费
	 */
	CPS(2, "按购买金额计费"),
	/**
	 * 按回应数量计费
	 */
	CPR(3, "按回应数量计费");

	private int value;

	private String description;

	CostTypeEnum(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * Scans the constants in declaration order, so a code of 2 gives CPS and any code outside 1 to
	 * 3 gives null.
	 */
	public static CostTypeEnum codeOf(int value) {
		for (CostTypeEnum type : CostTypeEnum.values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}

	public int getValue() {
		return this.value;
	}

	public String getDescription() {
		return description;
	}

}
