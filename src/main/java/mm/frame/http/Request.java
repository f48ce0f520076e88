/*
 * Describes one HTTP call: an int code, a URL, form params, optional files and a charset, plus a
 * status that starts at 0 and can be changed later. Subclasses turn the JSON response into a
 * result through parseResponse.
 */
package mm.frame.http;

import java.util.HashMap;

import mm.frame.BaseModel;
import mm.frame.error.StorageException;

import org.json.JSONObject;

public abstract class Request extends BaseModel {

	private int code;
	private String url;
	private int status = 0;
	private HashMap<String, String> params;
	private HashMap<String, String> files;
	private String charset;

	public Request(int code, String url, HashMap<String, String> params) {
		super();
		this.code = code;
		this.url = url;
		this.params = params;
	}

	/**
	 * The constructors chain, so the files and charset that a shorter constructor leaves out stay
	 * null.
	 */
	public Request(int code, String url, HashMap<String, String> params,
			HashMap<String, String> files) {
		this(code, url, params);
		this.files = files;
	}

	public Request(int code, String url, HashMap<String, String> params,
			HashMap<String, String> files, String charset) {
		this(code, url, params, files);
		this.charset = charset;
	}

	public abstract Object parseResponse(JSONObject jsonObject)
			throws StorageException;

	/**
	 * Status is the only field with a setter; code, url, params, files and charset are fixed at
	 * construction.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getCode() {
		return code;
	}

	public HashMap<String, String> getParams() {
		return params;
	}

	public String getUrl() {
		return url;
	}

	public HashMap<String, String> getFiles() {
		return files;
	}

	public int getStatus() {
		return status;
	}

	public String getCharset() {
		return charset;
	}

}
