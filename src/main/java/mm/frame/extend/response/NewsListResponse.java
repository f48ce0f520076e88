package mm.frame.extend.response;

import mm.frame.error.StorageException;

import org.json.JSONObject;

/**
 * The reply of a list request (ListRequest): a page of items.
 */
public class NewsListResponse extends ListResponse {

    public NewsListResponse(JSONObject json) throws StorageException {
        super(json);
    }
}
