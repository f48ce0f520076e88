/*
 * Statistics category with id, name and image path. The fields are read from JSON through
 * optTrimmedString, and a null object leaves them null. A JSONException is rethrown as
 * StorageException. It is Serializable.
 */
package com.mm.yawei.model;

import java.io.Serializable;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class StatType extends BaseModel implements Serializable {
	
	//id
	private String id;  //String
	
	//名字
	private String name; //String
	
	//图标路径
	private String imgUrl;  //String

	public StatType(JSONObject json) throws StorageException {
		super();
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				name = optTrimmedString(json, "name");
				// Uses the same lowercase imgurl key as PolicyType.
				imgUrl = optTrimmedString(json, "imgurl");
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}
	
	public String getName(){
		return name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	@Override
	public String toString() {
		return "StatYype [id=" + id + ", name=" + name + ", imgurl=" + imgUrl + "]";
	}

}
