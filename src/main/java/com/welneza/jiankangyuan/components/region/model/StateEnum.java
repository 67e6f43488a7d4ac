/*
 * Lists the two states a region row can hold, each pairing the integer stored on the server with a
 * Chinese label.
 */
package com.welneza.jiankangyuan.components.region.model;

public enum StateEnum {

	draft(1, "草稿"), enabled(2, "启用");

	private int value;

	private String description;

	StateEnum(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * Linear search over the constants that returns the match, or null for any integer such as 0
	 * or 3.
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
