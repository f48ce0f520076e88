/*
 * Turns the appeal-type reply object into a TypeOption. parse delegates to the typed parseResult,
 * so holders of this class get a TypeOption without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.TypeOption;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class AppealTypeParser implements ResultParser {

	final ApiService service;

	AppealTypeParser(ApiService service) {
		this.service = service;
	}
	
	public TypeOption parseResult(JSONObject obj) throws StorageException {
		return new TypeOption(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
