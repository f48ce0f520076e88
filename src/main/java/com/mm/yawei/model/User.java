/*
 * Account data for a user, built from a JSON object that is also passed to JsonModel. Id,
 * username, password, profile fields, permission, address and token are read through
 * optTrimmedString. Only some fields have getters, and mobile is the one field with a setter. A
 * null object leaves the fields null, and a JSONException is rethrown as StorageException.
 */
package com.mm.yawei.model;

import org.json.JSONException;
import org.json.JSONObject;

import mm.frame.error.StorageException;
import mm.frame.extend.JsonModel;

public class User extends JsonModel {
	
	private String id;
	
	private String username;
	
	private String password;
	
	private String nickname;
	
	private String mobile;
	
	private String avatar;
	
	private String avatarBig;
	
	private String sex;
	
	private String regDate;
	
	//客服权限
	private String permission;
	//地址
	private String address;
	
	//登录令牌
	private String token;
	
	public User(JSONObject json) throws StorageException {
		// JsonModel receives the object before the null check here, so it gets null too when json
		// is null.
		super(json);
		
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				username = optTrimmedString(json, "username");
				password = optTrimmedString(json, "password");
				nickname = optTrimmedString(json, "nickname");
				mobile = optTrimmedString(json, "mobile");
				avatar = optTrimmedString(json, "avatar");
				avatarBig = optTrimmedString(json, "avatarbig");
				sex = optTrimmedString(json, "sex");
				regDate = optTrimmedString(json, "regdate");
				permission = optTrimmedString(json, "permission");
				address = optTrimmedString(json, "address");
				token = optTrimmedString(json, "token");
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}

	public String getId() {
		return id;
	}

	/**
	 * Changes only this object; nothing in this class writes the new number to storage.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getMobile() {
		return mobile;
	}
	
	public String getPermission(){
		return permission;
	}
	
	public String getAddress(){
		return address;
	}
	
	public String getToken(){
		return token;
	}

}
