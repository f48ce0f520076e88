/*
 * The constructor ignores the JSON it is given; each subclass reads its own fields after calling
 * super.
 */
package mm.frame.extend;

import mm.frame.BaseModel;

import org.json.JSONObject;

/**
 * Base of the models built from a JSON object. The subclass reads its own fields with
 * optTrimmedString, and logs with logDebug, both from BaseModel.
 */
public class JsonModel extends BaseModel {

	public JsonModel(JSONObject json) {
		super();
	}
}
