/*
 * Turns each hot-topic list row into a Policy, not a HotTopic. parse delegates to the typed
 * parseResult, so holders of this class get that model without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.Policy;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class HotTopicListParser implements ResultParser {

	final ApiService service;

	HotTopicListParser(ApiService service) {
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
