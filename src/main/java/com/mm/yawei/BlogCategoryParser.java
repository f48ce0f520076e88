/*
 * A ResultParser that keeps a reference to its ApiService and maps each JSON object it is given to
 * a BlogCategory.
 */
package com.mm.yawei;

import com.mm.yawei.model.BlogCategory;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

/**
 * Turns one hot topic category response object into a BlogCategory. parse only delegates to the
 * typed parseResult.
 */
class BlogCategoryParser implements ResultParser {

	final ApiService service;

	BlogCategoryParser(ApiService service) {
		this.service = service;
	}
	
	public BlogCategory parseResult(JSONObject obj) throws StorageException {
		// A missing key gives an empty string and both values are trimmed, so " 12 " becomes "12"
		// and neither field is ever null.
		return new BlogCategory(obj.optString("id", "").trim(), obj.optString("name", "").trim());
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
