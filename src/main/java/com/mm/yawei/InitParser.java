/*
 * Turns the init reply object into an AppConfig. parse delegates to the typed parseResult, so
 * holders of this class get the config without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.AppConfig;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class InitParser implements ResultParser {

	final ApiService service;

	InitParser(ApiService service) {
		this.service = service;
	}
	
	public AppConfig parseResult(JSONObject obj) throws StorageException {
		return new AppConfig(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
