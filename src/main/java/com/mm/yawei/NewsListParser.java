/*
 * Turns each JSON object of a news-list reply into a News model. parse delegates to the typed
 * parseResult, so no cast is needed.
 */
package com.mm.yawei;

import com.mm.yawei.model.News;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class NewsListParser implements ResultParser {

	final ApiService service;

	NewsListParser(ApiService service) {
		this.service = service;
	}
	
	public News parseResult(JSONObject obj) throws StorageException {
		return new News(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
