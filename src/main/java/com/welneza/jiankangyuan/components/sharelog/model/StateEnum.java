/*
 * Two states for a share log, with enabled stored as 1 and disabled as 2, whereas 1 means draft in
 * the region and setting enums.
 */
package com.welneza.jiankangyuan.components.sharelog.model;

public enum StateEnum {

	enabled(1, "启用"), disabled(2, "停用");

	private int value;

	private String description;

	StateEnum(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * Returns the constant with a matching integer, or null for any other code.
	 */
	public static StateEnum codeOf(int value) {
		for (StateEnum state : StateEnum.values()) {
			if (state.value == value) {
				return state;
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
