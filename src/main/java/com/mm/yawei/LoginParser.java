/*
 * Turns a login reply object into a User; thirdSave uses it as well. parse delegates to the typed
 * parseResult, so no cast is needed.
 */
package com.mm.yawei;

import com.mm.yawei.model.User;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class LoginParser implements ResultParser {

	final ApiService service;

	LoginParser(ApiService service) {
		this.service = service;
	}
	
	public User parseResult(JSONObject obj) throws StorageException {
		return new User(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
