/*
 * Option with an id and a type name read from the id and typename JSON keys. A null object leaves
 * both fields null.
 */
package com.mm.yawei.model;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeOption extends BaseModel{
	
	private String id;
	
	private String typeName;

	public TypeOption(JSONObject json) throws StorageException {
		super();
		if(json != null){
			try {
				id = optTrimmedString(json, "id");
				typeName = optTrimmedString(json, "typename");
				logDebug(this.toString());
			} catch (JSONException e) {
				throw new StorageException(e);
			}
		}
	}

	@Override
	public String toString() {
		// Returns only typeName, so a list that shows items through toString, such as
		// ArrayAdapter, displays the name; null when the JSON was null.
		return typeName;
	}

}
