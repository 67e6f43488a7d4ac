/*
 * Lists the draft and enabled states of a setting row with their stored integers and labels; it is
 * a separate type from the region enum despite the same values.
 */
package com.welneza.jiankangyuan.components.setting.model;

public enum StateEnum {

	draft(1, "草稿"), enabled(2, "启用");

	private int value;

	private String description;

	StateEnum(int value, String description) {
		this.value = value;
		this.description = description;
	}

	/**
	 * Returns the constant with a matching integer, or null when none matches.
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
