/*
 * Policy category entry with id, name, image path and type. The fields are read from JSON through
 * optTrimmedString, and a null object leaves them null. A JSONException is rethrown as
 * StorageException.
 */
package com.mm.yawei.model;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyType extends BaseModel{
	
	//id
	private String id;   //String
	//名称
	private String name;  //String
	//图片路径
	private String imgUrl;	  //String
	//类型
	private String type;    //String

	public PolicyType(JSONObject json) throws StorageException {
		super();
		
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				name = optTrimmedString(json, "name");
				// The image path is read from the lowercase key imgurl.
				imgUrl = optTrimmedString(json, "imgurl");
				type = optTrimmedString(json, "type");
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}
	
	public String getId(){
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		return "PolicyType [id=" + id + ", name=" + name + ", imgurl="
				+ imgUrl + ", type=" + type + "]";
	}
	
}
