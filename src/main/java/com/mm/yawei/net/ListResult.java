/*
 * A NewsListResponse for a ListRequest whose parse hook hands each JSON object it receives to the
 * owner's ResultParser, so the request supplies the conversion.
 */
package com.mm.yawei.net;

import mm.frame.error.StorageException;
import mm.frame.extend.response.NewsListResponse;

import org.json.JSONObject;

class ListResult extends NewsListResponse {
    
    final ListRequest owner;

    public ListResult(ListRequest owner,JSONObject data)
            throws StorageException {
        super(data);
        this.owner = owner;
    }
    
    @Override
    public Object parse(JSONObject json) throws StorageException {
        return owner.parser.parse(json);
    }
}
