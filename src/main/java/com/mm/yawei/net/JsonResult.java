/*
 * A plain ApiResponse built from the reply JSON that keeps a reference to the JsonRequest that
 * produced it.
 */
package com.mm.yawei.net;

import mm.frame.error.StorageException;
import mm.frame.extend.response.ApiResponse;

import org.json.JSONObject;

class JsonResult extends ApiResponse {
    
    final JsonRequest owner;

    public JsonResult(JsonRequest owner,JSONObject data)
            throws StorageException {
        super(data);
        this.owner = owner;
    }
    
}
