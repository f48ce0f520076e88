/*
 * An ApiRequest whose reply is wrapped whole in a JsonResult, with no ResultParser involved. The
 * second constructor also passes a files map on to ApiRequest.
 */
package com.mm.yawei.net;

import com.mm.yawei.ApiEndpoint;
import com.mm.yawei.ApiRequest;

import java.util.Map;

import mm.frame.error.StorageException;

import org.json.JSONObject;

public class JsonRequest extends ApiRequest {
    
    public JsonRequest(ApiEndpoint endpoint, Map<String, String> parameters) {
        super(endpoint, parameters);
    }
    
    public JsonRequest(ApiEndpoint endpoint, Map<String, String> parameters,
                       Map<String, String> files) {
        super(endpoint, parameters, files);
    }

    @Override
    public Object parse(JSONObject json) throws StorageException {
        // Every reply becomes a JsonResult that keeps this request as its owner.
        return new JsonResult(this, json);
    }

}
