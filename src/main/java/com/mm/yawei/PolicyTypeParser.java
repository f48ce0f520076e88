/*
 * Turns each policy-type row into a PolicyType. parse delegates to the typed parseResult, so
 * holders of this class get the model without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.PolicyType;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class PolicyTypeParser implements ResultParser {

	final ApiService service;

	PolicyTypeParser(ApiService service) {
		this.service = service;
	}
	
	public PolicyType parseResult(JSONObject obj) throws StorageException {
		return new PolicyType(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
