/*
 * A ListResponse for an ObjectRequest whose parse hook delegates each JSON object it receives to
 * the owner's ResultParser, so the request decides the result type.
 */
package com.mm.yawei.net;

import mm.frame.error.StorageException;
import mm.frame.extend.response.ListResponse;

import org.json.JSONObject;

class ObjectResult extends ListResponse {
    
    final ObjectRequest owner;

    public ObjectResult(ObjectRequest owner,JSONObject data)
            throws StorageException {
        super(data);
        this.owner = owner;
    }
    
    @Override
    public Object parse(JSONObject json) throws StorageException {
        return owner.parser.parse(json);
    }

}
