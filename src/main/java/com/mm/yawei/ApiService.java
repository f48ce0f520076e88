/*
 * Builds every server call the app makes. Each public method fills a string parameter map, pairs
 * it with an ApiEndpoint in a request object, and hands it to BaseService's send. Calls that
 * expect no typed data use JsonRequest. ObjectRequest and ListRequest carry a ResultParser from
 * this package, which turns the response JSON into a model, a token, an id or the raw object.
 * Every method returns void, so outcomes are delivered outside these methods. The context is used
 * to read the saved session value and the device serial.
 */
package com.mm.yawei;

import android.content.Context;

import com.mm.yawei.net.JsonRequest;
import com.mm.yawei.net.ListRequest;
import com.mm.yawei.net.ObjectRequest;

import java.util.HashMap;
import java.util.Map;

import mm.frame.extend.BaseService;
import mm.frame.extend.SessionUtil;
import mm.frame.util.DeviceUtils;

public class ApiService extends BaseService {

	/**
	 * Used by login, clientLogin and init, which read the saved session value through it; init
	 * also reads the device serial.
	 */
	private Context context;

	public ApiService(Context context) {
		super(context);
		this.context = context;
	}
	
	public void logout(String username) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("", username);
		JsonRequest req = new JsonRequest(ApiEndpoint.logout, param);
		send(req);
	}
	
	/**
	 * All four filters go out as strings, including page, and the list reply is parsed into Policy
	 * objects by PolicyListParser.
	 */
	public void getPolicyList(String keyword, String typeId, String type, String page) {
		ApiEndpoint endpoint = ApiEndpoint.policylist;
		Map<String, String> param = new HashMap<String, String>();
		param.put("keyword", keyword);
		param.put("typeid", typeId);
		param.put("type", type);
		param.put("page", page);
		ListRequest req = new ListRequest(endpoint, param, new PolicyListParser(this));
		send(req);
	}
	
	public void getNewList(String style) {
		ApiEndpoint endpoint = ApiEndpoint.newlist;
		Map<String, String> param = new HashMap<String, String>();
		param.put("", style);
		ListRequest req = new ListRequest(endpoint, param, new NewsListParser(this));
		send(req);
	}
	
	/**
	 * The argument type is sent as keytype and categoryId as keyid. Any value of type other than
	 * "1", including null, selects HotTopicListParser, because "1".equals(type) is false.
	 */
	public void getHotTopicList(String type, String categoryId, String page, String keyword) {
		ApiEndpoint endpoint = ApiEndpoint.hottopiclist;
		Map<String, String> param = new HashMap<String, String>();
		param.put("keytype", type);
		param.put("keyid", categoryId);
		param.put("page", page);
		param.put("keyword", keyword);
		// The hot blog (type "1") lists HotTopic rows; the hot topics screen (type "0") lists Policy rows.
		ListRequest req = new ListRequest(endpoint, param, "1".equals(type) ? new HotTopicDetailParser(this) : new HotTopicListParser(this));
		send(req);
	}
	
	/**
	 * Fetches a paged list, and PhoneParser turns each result into a PublicPhone.
	 */
	public void getPhone(String page) {
		ApiEndpoint endpoint = ApiEndpoint.phone;
		Map<String, String> param = new HashMap<String, String>();
		param.put("page", page);
		ListRequest req = new ListRequest(endpoint, param, new PhoneParser(this));
		send(req);
	}
	
	/**
	 * The keyword is the only filter, and results are parsed into PolicyType objects.
	 */
	public void getPolicyTypes(String keyword) {
		ApiEndpoint endpoint = ApiEndpoint.policytypes;
		Map<String, String> param = new HashMap<String, String>();
		param.put("keyword", keyword);
		ListRequest req = new ListRequest(endpoint, param, new PolicyTypeParser(this));
		send(req);
	}

	public void sendRandomCode(String mobile) {
		ApiEndpoint endpoint = ApiEndpoint.randomcheckcode;
		Map<String, String> param = new HashMap<String, String>();
		param.put("", mobile);
		JsonRequest req = new JsonRequest(endpoint, param);
		send(req);
	}
	
	public void validateUser(String name) {
		ApiEndpoint endpoint = ApiEndpoint.validateuser;
		Map<String, String> param = new HashMap<String, String>();
		param.put("", name);
		JsonRequest req = new JsonRequest(endpoint, param);
		send(req);
	}
	
	/**
	 * Sends devicetype "2" and the saved session value as lastloginversion, and the reply becomes
	 * a User. The request is identical to clientLogin's except for the parser class.
	 */
	public void login(String username, String password) {
		ApiEndpoint endpoint = ApiEndpoint.CLIENT_LOGIN;
		Map<String, String> param = new HashMap<String, String>();
		param.put("username", username);
		param.put("password", password);
		param.put("devicetype", "2");
		param.put("lastloginversion", SessionUtil.getSavedValue(context));
		ObjectRequest req = new ObjectRequest(endpoint, param, new LoginParser(this));
		send(req);
	}
	
	/**
	 * Uses the same endpoint and parameters as login; only the parser differs, and
	 * ClientLoginParser also yields a User.
	 */
	public void clientLogin(String username, String password) {
		ApiEndpoint endpoint = ApiEndpoint.CLIENT_LOGIN;
		Map<String, String> param = new HashMap<String, String>();
		param.put("username", username);
		param.put("password", password);
		param.put("devicetype", "2");
		param.put("lastloginversion", SessionUtil.getSavedValue(context));
		ObjectRequest req = new ObjectRequest(endpoint, param, new ClientLoginParser(this));
		send(req);
	}
	
	/**
	 * realName is sent as nickname and gender as sex. The reply is reduced to its token string,
	 * which is empty if the field is absent.
	 */
	public void register(String tempToken, String username, String password, String realName, String gender, String address) {
		ApiEndpoint endpoint = ApiEndpoint.register;
		Map<String, String> param = new HashMap<String, String>();
		param.put("temp_token", tempToken);
		param.put("username", username);
		param.put("password", password);
		param.put("nickname", realName);
		param.put("sex", gender);
		param.put("address", address);
		ObjectRequest req = new ObjectRequest(endpoint, param, new TokenParser(this));
		send(req);
	}
	
	/**
	 * The session token is an ordinary parameter here, since needsToken reports false for this
	 * service.
	 */
	public void modifyPassword(String token, String oldPassword, String newPassword) {
		ApiEndpoint endpoint = ApiEndpoint.modifypassword;
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", token);
		param.put("old_password", oldPassword);
		param.put("new_password", newPassword);
		JsonRequest req = new JsonRequest(endpoint, param);
		send(req);
	}

	/**
	 * Authorised by the temporary token together with the mobile number, not by a session token.
	 */
	public void resetPassword(String tempToken, String mobile, String newPassword) {
		ApiEndpoint endpoint = ApiEndpoint.resetpassword;
		Map<String, String> param = new HashMap<String, String>();
		param.put("temp_token", tempToken);
		param.put("mobile", mobile);
		param.put("new_password", newPassword);
		JsonRequest req = new JsonRequest(endpoint, param);
		send(req);
	}
	
	/**
	 * Authorised by the temporary token; id names the account whose number changes. The key
	 * strings must stay exactly as written to match what the server reads.
	 */
	public void changeMobile(String tempToken, String id, String mobile) {
		ApiEndpoint endpoint = ApiEndpoint.changemobile;
		Map<String, String> param = new HashMap<String, String>();
		param.put("temp_token", tempToken);
		param.put("id", id);
		param.put("new_moile", mobile);
		JsonRequest req = new JsonRequest(endpoint, param);
		send(req);
	}
	
	/**
	 * The mobile number is sent under the username key, and the reply is handed back as the raw
	 * JSONObject for the caller to inspect.
	 */
	public void checkCode(String mobile, String code) {
		ApiEndpoint endpoint = ApiEndpoint.checkcode;
		Map<String, String> param = new HashMap<String, String>();
		param.put("username", mobile);
		param.put("code",code);
		ObjectRequest req = new ObjectRequest(endpoint, param, new RawJsonParser(this));
		send(req);
	}


	/**
	 * All six filters are sent as given. Map keys are case-sensitive, so the capitalised Keyword
	 * and Keyquery keys go out exactly in that form.
	 */
	public void getAppealList(String keyType, String keyId, String type, String keyword, String page, String keyQuery) {
		ApiEndpoint endpoint = ApiEndpoint.appeallist;
		Map<String, String> param = new HashMap<String, String>();
		param.put("keytype", keyType);
		param.put("keyid", keyId);
		param.put("type", type);
		param.put("Keyword", keyword);
		param.put("page", page);
		param.put("Keyquery", keyQuery);
		ListRequest req = new ListRequest(endpoint, param, new AppealListParser(this));
		send(req);
	}
	
	/**
	 * parentid is sent as keyid. The local file path travels in a second map under temp_file,
	 * passed to JsonRequest apart from the plain parameters.
	 */
	public void uploadAppealFile(String username, String parentid, String filePath) {
		ApiEndpoint endpoint = ApiEndpoint.appealUpload;
		Map<String, String> param = new HashMap<String, String>();
		param.put("username", username);
		param.put("keyid", parentid);
		Map<String, String> data = new HashMap<String, String>();
		data.put("temp_file", filePath);
		JsonRequest req = new JsonRequest(endpoint, param, data);
		send(req);
	}
	
	/**
	 * Takes no parameters, and the reply is parsed as a single object into a TypeOption.
	 */
	public void getAppealTypes() {
		ApiEndpoint endpoint = ApiEndpoint.appealtype;
		Map<String, String> param = new HashMap<String, String>();
		ObjectRequest req = new ObjectRequest(endpoint, param, new AppealTypeParser(this));
		send(req);
	}
	
	/**
	 * The fourteen arguments map one to one onto form keys, with the three category values going
	 * under ldlb, zxfl1 and zxfl2. The reply is reduced to its id field, or an empty string if
	 * that field cannot be read.
	 */
	public void submitAppeal(String token, String title, String suggestion, String area, String name, String sex, String address, String mobile, String isOpen, String type, String secrecy, String categoryCode, String category1, String category2) {
		ApiEndpoint endpoint = ApiEndpoint.appealadd;
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", token);
		param.put("title", title);
		param.put("suggestion", suggestion);
		param.put("area", area);
		param.put("name", name);
		param.put("sex", sex);
		param.put("address", address);
		param.put("mobile", mobile);
		param.put("isopen", isOpen);
		param.put("type", type);
		param.put("secrecy", secrecy);
		param.put("ldlb", categoryCode);
		param.put("zxfl1", category1);
		param.put("zxfl2", category2);
		ObjectRequest req = new ObjectRequest(endpoint, param, new IdParser(this));
		send(req);
	}
	
	/**
	 * id travels as keyid and the satisfied value as keytype; the reply is not parsed into a
	 * model.
	 */
	public void submitSatisfaction(String token, String id, String satisfied, String dealResult, String serviceProcess) {
		ApiEndpoint endpoint = ApiEndpoint.satisfaction;
		Map<String, String> param = new HashMap<String, String>();
		param.put("token", token);
		param.put("keyid", id);
		param.put("keytype", satisfied);
		param.put("deal_result", dealResult);
		param.put("service_process", serviceProcess);
		JsonRequest req = new JsonRequest(endpoint, param);
		send(req);
	}

	/**
	 * A parameterless list request whose rows become StatType objects.
	 */
	public void getPolicyStatTypes() {
		ApiEndpoint endpoint = ApiEndpoint.policystattypes;
		Map<String, String> param = new HashMap<String, String>();
		ListRequest req = new ListRequest(endpoint, param, new PolicyStatParser(this));
		send(req);
	}
	
	/**
	 * A parameterless list request whose rows are handled by BlogCategoryParser.
	 */
	public void getHotTopicTypes() {
		ApiEndpoint endpoint = ApiEndpoint.hottopictype;
		Map<String, String> param = new HashMap<String, String>();
		ListRequest req = new ListRequest(endpoint, param, new BlogCategoryParser(this));
		send(req);
	}

	/**
	 * username is sent as user_id, and the reply is parsed as a single HotTopic.
	 */
	public void getHotTopicDetail(String id, String username) {
		ApiEndpoint endpoint = ApiEndpoint.hottopicdetail;
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", id);
		param.put("user_id", username);
		ObjectRequest req = new ObjectRequest(endpoint, param, new HotTopicDetailParser(this));
		send(req);
	}
	
	/**
	 * Sends the saved session value and the device serial. InitParser turns the reply into an
	 * AppConfig, which SessionResponseHandler reads as the first list element before checking the
	 * session.
	 */
	public void init() {
		ApiEndpoint endpoint = ApiEndpoint.INIT;
		Map<String, String> map = new HashMap<String, String>();
		map.put("lastloginversion", SessionUtil.getSavedValue(context));
		map.put("device_sn", DeviceUtils.getDeviceSn(context));
		ObjectRequest req = new ObjectRequest(endpoint, map, new InitParser(this));
		send(req);
	}

	/**
	 * Sends an empty parameter map and, like login, parses the reply into a User with LoginParser.
	 */
	public void thirdSave() {
		ApiEndpoint endpoint = ApiEndpoint.THIRD_SAVE;
		Map<String, String> param = new HashMap<String, String>();
		ObjectRequest req = new ObjectRequest(endpoint, param, new LoginParser(this));
		send(req);
	}

	/**
	 * A parameterless JSON call with no parser.
	 */
	public void indexEnable() {
		ApiEndpoint endpoint = ApiEndpoint.indexenable;
		Map<String, String> param = new HashMap<String, String>();
		JsonRequest req = new JsonRequest(endpoint, param);
		send(req);
	}

	/**
	 * Returns false, so calls that need authorisation carry the token in their own parameters, as
	 * modifyPassword, submitAppeal and submitSatisfaction do.
	 */
	@Override
	public boolean needsToken() {
		return false;
	}

	@Override
	public void onRelease() {
	}

}
