/*
 * Department phone entry with id, department and phone. The fields are read from JSON through
 * optTrimmedString, and a null object leaves them null. A JSONException is rethrown as
 * StorageException.
 */
package com.mm.yawei.model;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicPhone extends BaseModel{
	
	private String id;
	
	//部门
	private String department;
	
	//电话
	private String phone;

	public PublicPhone(JSONObject json) throws StorageException {
		super();
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				department = optTrimmedString(json, "department");
				// Kept as text, so leading zeros and separators in the number survive.
				phone = optTrimmedString(json, "phone");
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}
	
	public String getDepartment(){
		return department;
	}
	
	public String getPhone() {
		return phone;
	}

	@Override
	public String toString() {
		return "PublicPhone [id=" + id + ", department=" + department
				+ ", phone=" + phone + "]";
	}

}
