/*
 * Turns each policy-statistics type row into a StatType. parse delegates to the typed parseResult,
 * so holders of this class get the model without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.StatType;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class PolicyStatParser implements ResultParser {

	final ApiService service;

	PolicyStatParser(ApiService service) {
		this.service = service;
	}
	
	public StatType parseResult(JSONObject obj) throws StorageException {
		return new StatType(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
