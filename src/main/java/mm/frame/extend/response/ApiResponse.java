package mm.frame.extend.response;

import mm.frame.error.StorageException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's reply {"code": 0, "msg": "...", "data": [...]}: code 0 is success, 102 an expired session,
 * any other code a failure whose msg is shown to the user.
 */
public class ApiResponse {

    private final int code;
    private final String message;
    protected final JSONArray data;

    public ApiResponse(JSONObject json) throws StorageException {
        code = json.optInt("code", -1);
        message = json.optString("msg");
        JSONArray array = json.optJSONArray("data");
        data = array != null ? array : new JSONArray();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
