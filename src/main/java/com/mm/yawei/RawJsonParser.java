/*
 * Returns each reply object unchanged, so the caller reads the JSONObject itself; checkCode uses
 * it this way.
 */
package com.mm.yawei;

import com.mm.yawei.net.ResultParser;

import org.json.JSONObject;

class RawJsonParser implements ResultParser {

	final ApiService service;

	RawJsonParser(ApiService service) {
		this.service = service;
	}
	
	public JSONObject parseResult(JSONObject obj) {
		return obj;
	}

	@Override
	public Object parse(JSONObject object) {
		return parseResult(object);
	}

}
