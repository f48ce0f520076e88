/*
 * Turns one JSON object into an O, or throws StorageException.
 */
package com.mm.yawei.net;

import mm.frame.error.StorageException;

import org.json.JSONObject;

public interface ResultParser<O> {
    O parse(JSONObject json)throws StorageException;
}
