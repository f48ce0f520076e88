/*
 * Turns a client-login reply object into a User. parse delegates to the typed parseResult, so
 * holders of this class get a User without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.User;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class ClientLoginParser implements ResultParser {

	final ApiService service;

	ClientLoginParser(ApiService service) {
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
