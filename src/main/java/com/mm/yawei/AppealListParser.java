/*
 * Turns each JSON object of an appeal-list reply into an Appeal. parse delegates to the typed
 * parseResult, so holders of this class get an Appeal without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.Appeal;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class AppealListParser implements ResultParser {

	final ApiService service;

	AppealListParser(ApiService service) {
		this.service = service;
	}
	
	public Appeal parseResult(JSONObject obj) throws StorageException {
		return new Appeal(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
