/*
 * Extracts the id string from a reply. If getString throws JSONException, the stack trace is
 * printed and an empty string is returned instead.
 */
package com.mm.yawei;

import com.mm.yawei.net.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class IdParser implements ResultParser {

	final ApiService service;

	IdParser(ApiService service) {
		this.service = service;
	}
	
	public String parseResult(JSONObject obj)  {
		String id = "";
		try {
			id = obj.getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return id;
	}

	@Override
	public Object parse(JSONObject object)  {
		return parseResult(object);
	}

}
