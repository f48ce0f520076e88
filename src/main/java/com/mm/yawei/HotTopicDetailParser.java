/*
 * Turns a reply object into a HotTopic, for both the detail call and hot-blog list rows. parse
 * delegates to parseResult, so no cast is needed.
 */
package com.mm.yawei;

import com.mm.yawei.model.HotTopic;
import com.mm.yawei.net.ResultParser;

import mm.frame.error.StorageException;

import org.json.JSONObject;

class HotTopicDetailParser implements ResultParser {

	final ApiService service;

	HotTopicDetailParser(ApiService service) {
		this.service = service;
	}
	
	public HotTopic parseResult(JSONObject obj) throws StorageException {
		return new HotTopic(obj);
	}

	@Override
	public Object parse(JSONObject object) throws StorageException {
		return parseResult(object);
	}

}
