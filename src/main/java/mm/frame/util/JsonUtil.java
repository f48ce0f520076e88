package mm.frame.util;

import mm.frame.error.StorageException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * A null text (no reply body) or one that is not a JSON object throws StorageException.
	 */
	public static JSONObject parse(String data) throws StorageException {
		if (data == null) {
			throw new StorageException(new JSONException("no data"));
		}
		try {
			return new JSONObject(data);
		} catch (JSONException e) {
			throw new StorageException(e);
		}
	}
}
