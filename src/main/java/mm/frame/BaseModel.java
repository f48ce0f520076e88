/*
 * Base for model classes: logs through Logger tagged with the subclass's simple name, and helps
 * read trimmed JSON strings and test text for emptiness.
 */
package mm.frame;

import mm.frame.util.Logger;
import mm.frame.util.TextValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {
	private String tag = getSimpleClassName();

	private String getSimpleClassName() {
		return getClass().getSimpleName();
	}

	protected String optTrimmedString(JSONObject obj, String param) throws JSONException {

		// A missing key gives an empty string rather than an exception.
		return obj.optString(param, "").trim();
	}

	public void logInfo(String msg) {
		Logger.info(tag, msg);
	}

	protected void logDebug(String msg) {
		Logger.debug(tag, msg);
	}

	protected void logError(String msg) {

		Logger.error(tag, msg);

	}

	public boolean isEmpty(String text) {
		return TextValidator.isEmpty(text);
	}
}
