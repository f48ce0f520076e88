/*
 * Turns each phone-list row into a PublicPhone. parse delegates to the typed parseResult, so
 * holders of this class get the model without a cast.
 */
package com.mm.yawei;

import com.mm.yawei.model.PublicPhone;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class PhoneParser implements ResultParser {

	final ApiService service;

	PhoneParser(ApiService service) {
		this.service = service;
	}
	
	public PublicPhone parseResult(JSONObject obj) throws StorageException {
		return new PublicPhone(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
