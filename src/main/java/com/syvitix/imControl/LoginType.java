/*
 * Pairs a login method's id with its display name; the fields are public and also have getters.
 */
package com.syvitix.imControl;

/**
 * 登录方式: 编号和名称
 */
public class LoginType {
	public String id;
	public String name;

	public LoginType(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
