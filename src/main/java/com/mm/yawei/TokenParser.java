/*
 * Extracts the token string from a reply. If getString throws JSONException, the stack trace is
 * printed and an empty string is returned.
 */
package com.mm.yawei;

import com.mm.yawei.net.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

class TokenParser implements ResultParser {

	final ApiService service;

	TokenParser(ApiService service) {
		this.service = service;
	}

	public String parseResult(JSONObject obj) {
		String token = "";
		try {
			token = obj.getString("token");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return token;
	}

	@Override
	public Object parse(JSONObject object) {
		return parseResult(object);
	}

}
