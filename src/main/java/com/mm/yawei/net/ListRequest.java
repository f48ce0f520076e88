/*
 * An ApiRequest for list replies: parse builds a ListResult, and that result's own parse hook
 * calls back into the ResultParser held here to turn JSON into T.
 */
package com.mm.yawei.net;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.ApiRequest;

import java.util.Map;

import mm.frame.error.StorageException;

import org.json.JSONObject;

public class ListRequest<T> extends ApiRequest {
    ResultParser<T> parser;
    
    public ListRequest(ApiEndpoint endpoint,
                       Map<String, String> parameters,
                       ResultParser<T> parser) {
        super(endpoint, parameters);
        this.parser = parser;
    }
    
    
    @Override
    public Object parse(JSONObject json) throws StorageException {
        return new ListResult(this, json);
    }
    
}
