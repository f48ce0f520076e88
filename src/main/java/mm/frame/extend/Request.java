/*
 * A request keeps the three values it is built with, as they are. BaseService copies the params
 * and files before posting, and calls parse on the background thread. Anything parse throws makes
 * the reply count as unusable, with code ERROR_DATA.
 */
package mm.frame.extend;

import java.util.Map;

import mm.frame.error.StorageException;

import org.json.JSONObject;

/**
 * One request to an Endpoint: the form parameters and the files (field name to local path) it sends.
 * parse turns the JSON reply into the response handed to the callbacks.
 */
public abstract class Request {

    private final Endpoint endpoint;
    private final Map<String, String> params;
    private final Map<String, String> files;

    public Request(Endpoint endpoint, Map<String, String> params, Map<String, String> files) {
        this.endpoint = endpoint;
        this.params = params;
        this.files = files;
    }

    public Endpoint getEndpoint() {
        return endpoint;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getFiles() {
        return files;
    }

    /**
     * Must return an ApiResponse, because BaseService casts the result to one.
     */
    public abstract Object parse(JSONObject json) throws StorageException;
}
