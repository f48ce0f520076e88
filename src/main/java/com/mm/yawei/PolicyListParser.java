/*
 * Turns each policy-list row into a Policy. parse delegates to the typed parseResult, so holders
 * of this class get the model without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.Policy;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class PolicyListParser implements ResultParser {

	final ApiService service;

	PolicyListParser(ApiService service) {
		this.service = service;
	}
	
	public Policy parseResult(JSONObject obj) throws StorageException {
		return new Policy(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
