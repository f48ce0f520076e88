/*
 * Stand-in for the app's back end: the in-memory store and the rules of every endpoint the app
 * sends. Read-only content comes from the seed file; users, codes, tokens, appeals and photos are
 * made and changed here by the calls.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

	/** One file part of a multipart upload. */
	static final class Upload {
		final String filename;
		final String contentType;
		final byte[] bytes;

		Upload(String filename, String contentType, byte[] bytes) {
			this.filename = filename;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	static final int EXPIRED = 102;
	private static final int FAILED = 1;
	private static final String EXPIRED_MSG = "登录已过期，请重新登录";
	private static final long TEMP_TOKEN_TTL = 30 * 60 * 1000L;

	private static final String[] USER_FIELDS = { "id", "username", "password", "nickname", "mobile",
			"avatar", "avatarbig", "sex", "regdate", "permission", "address", "token" };
	private static final String[] APPEAL_FIELDS = { "id", "client_id", "type", "title", "content", "pdate",
			"hcontent", "hdate", "hdepartment", "ispublic", "satisfied", "deal_result", "service_process",
			"secrecy", "ldlb", "zxfl1", "zxfl2" };
	private static final String[] TOPIC_FIELDS = { "id", "question", "content", "date", "department",
			"replycontent", "nickname", "replycount", "hdepartment" };
	private static final String[] POLICY_FIELDS = { "id", "question", "content", "date", "department",
			"replycontent" };

	private final Gson gson;
	private final JsonObject config;
	private final int pageSize;
	private final List<Map<String, String>> news, policyTypes, policies, statTypes, phones, appealTypes,
			topicCategories, topics, users, appeals;
	private final List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
	/** temp_token -> { mobile, expiry millis } */
	private final Map<String, String[]> tempTokens = new HashMap<String, String[]>();
	private final SecureRandom random = new SecureRandom();
	final SmsGateway sms;
	private int nextId = 1000;

	Store(Gson gson, JsonObject seed, long codeTtlMillis) {
		this.gson = gson;
		this.sms = new SmsGateway(codeTtlMillis);
		config = seed.getAsJsonObject("config");
		pageSize = config.get("sys_pagesize").getAsInt();
		news = list(seed, "news");
		policyTypes = list(seed, "policy_types");
		policies = list(seed, "policies");
		statTypes = list(seed, "stat_types");
		phones = list(seed, "phones");
		appealTypes = list(seed, "appeal_types");
		topicCategories = list(seed, "topic_categories");
		topics = list(seed, "topics");
		users = list(seed, "users");
		appeals = list(seed, "appeals");
		for (Map<String, String> u : users) {
			u.put("token", "");
		}
	}

	private List<Map<String, String>> list(JsonObject seed, String name) {
		List<Map<String, String>> l = gson.fromJson(seed.get(name),
				new TypeToken<List<LinkedHashMap<String, String>>>() {
				}.getType());
		return l == null ? new ArrayList<Map<String, String>>() : l;
	}

	/** The reply envelope for an endpoint, or null when the path is no endpoint of the app. */
	synchronized JsonObject call(String api, Map<String, String> form, Map<String, Upload> files) {
		switch (api) {
		case "account/init": {
			JsonArray data = new JsonArray();
			data.add(config);
			return reply(0, "初始化成功", data);
		}
		case "account/login": return login(form);
		case "account/logout": return logout(form);
		case "account/randomcheckcode": return randomCheckCode(form);
		case "account/checkcode": return checkCode(form);
		case "account/validateuser":
			return findByMobile(arg(form, "")) != null ? ok("该手机号已注册") : fail("该手机号没有注册");
		case "account/register": return register(form);
		case "account/modifypassword": return modifyPassword(form);
		case "account/resetpassword": return resetPassword(form);
		case "account/changemobile": return changeMobile(form);
		case "appeal/add": return addAppeal(form);
		case "appeal/list": return appealList(form);
		case "appeal/type": return ok("", pick(appealTypes, "id", "typename"));
		case "appeal/satisfaction": return satisfaction(form);
		case "home/upload": return upload(form, files);
		case "home/new/list": return ok("", page(sorted(news, "date"), listPage(form)));
		case "home/phone": return ok("", page(phones, listPage(form)));
		case "policy/list": return policyList(form);
		case "policy/types": {
			String keyword = arg(form, "keyword").trim();
			List<Map<String, String>> l = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : policyTypes) {
				if (t.get("name").contains(keyword)) {
					l.add(t);
				}
			}
			return ok("", pick(l, "id", "name", "imgurl", "type"));
		}
		case "policy/stattypes": return ok("", pick(statTypes, "id", "name", "imgurl"));
		case "hottopic/list": return topicList(form);
		case "hottopic/detail": {
			Map<String, String> t = byId(topics, arg(form, "id"));
			if (t == null) {
				return fail("话题不存在");
			}
			return ok("", topicItems(Collections.singletonList(t)));
		}
		case "hottopic/type": return ok("", pick(topicCategories, "id", "name"));
		default:
			return null;
		}
	}

	// ---- account ----

	private JsonObject login(Map<String, String> form) {
		Map<String, String> user = findByMobile(arg(form, "username"));
		if (user == null) {
			return fail("该手机号没有注册");
		}
		if (!user.get("password").equals(arg(form, "password"))) {
			return fail("密码错误");
		}
		if (user.get("token").isEmpty()) {
			user.put("token", newToken());
		}
		return ok("登录成功", pick(Collections.singletonList(user), USER_FIELDS));
	}

	private JsonObject logout(Map<String, String> form) {
		Map<String, String> user = resolve(arg(form, ""));
		if (user == null) {
			return reply(EXPIRED, EXPIRED_MSG, new JsonArray());
		}
		user.put("token", "");
		return ok("已退出登录");
	}

	private JsonObject randomCheckCode(Map<String, String> form) {
		String mobile = arg(form, "");
		if (!mobile.matches("\\d{11}")) {
			return fail("手机号格式错误");
		}
		sms.send(mobile);
		return ok("验证码已发送");
	}

	private JsonObject checkCode(Map<String, String> form) {
		String mobile = arg(form, "username");
		String error = sms.verify(mobile, arg(form, "code"));
		if (error != null) {
			return fail(error);
		}
		sms.consume(mobile);
		String token = newToken();
		tempTokens.put(token, new String[] { mobile, String.valueOf(System.currentTimeMillis() + TEMP_TOKEN_TTL) });
		Map<String, String> item = new LinkedHashMap<String, String>();
		item.put("temp_token", token);
		return ok("验证成功", Collections.singletonList(item));
	}

	private JsonObject register(Map<String, String> form) {
		String mobile = arg(form, "username");
		String token = arg(form, "temp_token");
		if (findByMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		if (!tempTokenValid(token, mobile)) {
			return fail("验证已失效，请重新获取验证码");
		}
		if (arg(form, "password").isEmpty()) {
			return fail("请输入密码");
		}
		tempTokens.remove(token);
		Map<String, String> user = new LinkedHashMap<String, String>();
		user.put("id", String.valueOf(nextId++));
		user.put("username", mobile);
		user.put("password", arg(form, "password"));
		user.put("nickname", arg(form, "nickname"));
		user.put("mobile", mobile);
		user.put("avatar", "");
		user.put("avatarbig", "");
		user.put("sex", arg(form, "sex"));
		user.put("regdate", now());
		user.put("permission", "0");
		user.put("address", arg(form, "address"));
		user.put("token", newToken());
		users.add(user);
		Map<String, String> item = new LinkedHashMap<String, String>();
		item.put("token", user.get("token"));
		return ok("注册成功", Collections.singletonList(item));
	}

	private JsonObject modifyPassword(Map<String, String> form) {
		Map<String, String> user = resolve(arg(form, "token"));
		if (user == null) {
			return reply(EXPIRED, EXPIRED_MSG, new JsonArray());
		}
		if (!user.get("password").equals(arg(form, "old_password"))) {
			return fail("原密码错误");
		}
		if (arg(form, "new_password").isEmpty()) {
			return fail("请输入新密码");
		}
		user.put("password", arg(form, "new_password"));
		return ok("密码修改成功");
	}

	/** temp_token carries the SMS code the user typed (or a checkcode temp_token for the mobile). */
	private JsonObject resetPassword(Map<String, String> form) {
		String mobile = arg(form, "mobile");
		String token = arg(form, "temp_token");
		Map<String, String> user = findByMobile(mobile);
		if (user == null) {
			return fail("该手机号没有注册");
		}
		if (arg(form, "new_password").isEmpty()) {
			return fail("请输入新密码");
		}
		if (tempTokenValid(token, mobile)) {
			tempTokens.remove(token);
		} else {
			String error = sms.verify(mobile, token);
			if (error != null) {
				return fail(error);
			}
			sms.consume(mobile);
		}
		user.put("password", arg(form, "new_password"));
		return ok("密码重置成功");
	}

	/** id = the user's id, new_moile = the new mobile, temp_token from checkcode for it. */
	private JsonObject changeMobile(Map<String, String> form) {
		Map<String, String> user = resolve(arg(form, "id"));
		if (user == null) {
			return reply(EXPIRED, EXPIRED_MSG, new JsonArray());
		}
		String mobile = arg(form, "new_moile");
		String token = arg(form, "temp_token");
		if (!tempTokenValid(token, mobile)) {
			return fail("验证已失效，请重新获取验证码");
		}
		if (findByMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		tempTokens.remove(token);
		user.put("mobile", mobile);
		return ok("手机号修改成功");
	}

	// ---- appeals ----

	private JsonObject addAppeal(Map<String, String> form) {
		Map<String, String> user = resolve(arg(form, "token"));
		if (user == null) {
			return reply(EXPIRED, EXPIRED_MSG, new JsonArray());
		}
		if (arg(form, "title").trim().isEmpty() || arg(form, "suggestion").trim().isEmpty()) {
			return fail("请填写标题和内容");
		}
		Map<String, String> a = new LinkedHashMap<String, String>();
		a.put("id", String.valueOf(nextId++));
		a.put("client_id", user.get("id"));
		a.put("title", arg(form, "title"));
		a.put("content", arg(form, "suggestion"));
		for (String key : new String[] { "area", "name", "sex", "address", "mobile", "type", "secrecy", "ldlb",
				"zxfl1", "zxfl2" }) {
			a.put(key, arg(form, key));
		}
		a.put("ispublic", "true".equals(arg(form, "isopen")) ? "1" : "0");
		a.put("pdate", now());
		a.put("hcontent", "");
		a.put("hdate", "");
		a.put("hdepartment", "");
		a.put("satisfied", "-1");
		a.put("deal_result", "-1");
		a.put("service_process", "-1");
		appeals.add(a);
		Map<String, String> item = new LinkedHashMap<String, String>();
		item.put("id", a.get("id"));
		return ok("提交成功", Collections.singletonList(item));
	}

	/**
	 * keytype 1: the appeals of user keyid; 2: public cases. type "1" = not yet answered, "2" =
	 * answered, else all. Keyquery "MyYshjts" = business-environment appeals (zxfl1 448), "MySq" =
	 * the others. Keyword on title or content.
	 */
	private JsonObject appealList(Map<String, String> form) {
		String keytype = arg(form, "keytype");
		String keyid = arg(form, "keyid");
		String type = arg(form, "type");
		String keyword = arg(form, "Keyword").trim();
		String query = arg(form, "Keyquery");
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> a : appeals) {
			if ("1".equals(keytype) ? !a.get("client_id").equals(keyid) : !"1".equals(a.get("ispublic"))) {
				continue;
			}
			boolean answered = !a.get("hcontent").isEmpty();
			if ("1".equals(type) && answered || "2".equals(type) && !answered) {
				continue;
			}
			boolean business = "448".equals(a.get("zxfl1"));
			if ("MyYshjts".equals(query) && !business || "MySq".equals(query) && business) {
				continue;
			}
			if (!a.get("title").contains(keyword) && !a.get("content").contains(keyword)) {
				continue;
			}
			l.add(a);
		}
		return ok("", pick(page(sorted(l, "pdate"), listPage(form)), APPEAL_FIELDS));
	}

	/** The user may rate an own appeal or a public case. */
	private JsonObject satisfaction(Map<String, String> form) {
		Map<String, String> user = resolve(arg(form, "token"));
		if (user == null) {
			return reply(EXPIRED, EXPIRED_MSG, new JsonArray());
		}
		Map<String, String> a = byId(appeals, arg(form, "keyid"));
		if (a == null) {
			return fail("诉求不存在");
		}
		if (!a.get("client_id").equals(user.get("id")) && !"1".equals(a.get("ispublic"))) {
			return fail("不能评价他人的诉求");
		}
		String rating = arg(form, "keytype");
		if (!"0".equals(rating) && !"1".equals(rating)) {
			return fail("请选择满意或者不满意");
		}
		a.put("satisfied", rating);
		a.put("deal_result", arg(form, "deal_result").isEmpty() ? "-1" : arg(form, "deal_result"));
		a.put("service_process", arg(form, "service_process").isEmpty() ? "-1" : arg(form, "service_process"));
		return ok("评价成功");
	}

	private JsonObject upload(Map<String, String> form, Map<String, Upload> files) {
		Map<String, String> user = resolve(arg(form, "username"));
		if (user == null) {
			return reply(EXPIRED, EXPIRED_MSG, new JsonArray());
		}
		Map<String, String> a = byId(appeals, arg(form, "keyid"));
		if (a == null) {
			return fail("诉求不存在");
		}
		if (!a.get("client_id").equals(user.get("id"))) {
			return fail("不能为他人的诉求上传图片");
		}
		Upload file = files.get("temp_file");
		if (file == null || file.bytes.length == 0) {
			return fail("没有收到图片");
		}
		Map<String, Object> photo = new LinkedHashMap<String, Object>();
		photo.put("id", String.valueOf(nextId++));
		photo.put("appeal_id", a.get("id"));
		photo.put("uploader", user.get("id"));
		photo.put("filename", file.filename.substring(Math.max(file.filename.lastIndexOf('/'),
				file.filename.lastIndexOf('\\')) + 1));
		photo.put("content_type", file.contentType);
		photo.put("bytes", file.bytes);
		photo.put("created", now());
		photos.add(photo);
		System.out.println("stub server: stored " + file.bytes.length + " bytes (" + photo.get("filename")
				+ ") for appeal " + a.get("id"));
		Map<String, String> item = new LinkedHashMap<String, String>();
		item.put("id", (String) photo.get("id"));
		return ok("上传成功", Collections.singletonList(item));
	}

	// ---- content ----

	/** typeid filters (ignored when empty); keyword on the question. */
	private JsonObject policyList(Map<String, String> form) {
		String typeid = arg(form, "typeid").trim();
		String keyword = arg(form, "keyword").trim();
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> p : policies) {
			if ((typeid.isEmpty() || typeid.equals(p.get("typeid"))) && p.get("question").contains(keyword)) {
				l.add(p);
			}
		}
		return ok("", pick(page(sorted(l, "date"), listPage(form)), POLICY_FIELDS));
	}

	/** keytype "0" = cases, "1" = hot topics; keyid = category ("", "0", "-1" = all); keyword on the question. */
	private JsonObject topicList(Map<String, String> form) {
		String kind = arg(form, "keytype").isEmpty() ? "0" : arg(form, "keytype");
		String category = arg(form, "keyid");
		boolean all = category.isEmpty() || "0".equals(category) || "-1".equals(category);
		String keyword = arg(form, "keyword").trim();
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		for (Map<String, String> t : topics) {
			if (kind.equals(t.get("kind")) && (all || category.equals(t.get("category_id")))
					&& t.get("question").contains(keyword)) {
				l.add(t);
			}
		}
		return ok("", topicItems(page(sorted(l, "date"), listPage(form))));
	}

	/** No follow endpoint is sent by the app, so nobody follows a topic: flag_care is "0". */
	private List<Map<String, String>> topicItems(List<Map<String, String>> l) {
		List<Map<String, String>> items = pick(l, TOPIC_FIELDS);
		for (Map<String, String> item : items) {
			item.put("flag_care", "0");
		}
		return items;
	}

	/** The HTML page behind a news item's web_url or a stat type's imgurl, or null. */
	synchronized String html(String kind, String id) {
		Map<String, String> item = byId("news".equals(kind) ? news : "stat".equals(kind) ? statTypes
				: new ArrayList<Map<String, String>>(), id);
		if (item == null) {
			return null;
		}
		String title = "news".equals(kind) ? item.get("tile") : item.get("name");
		String date = "news".equals(kind) ? "<p>" + item.get("date") + "</p>" : "";
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3>" + date + "</body></html>";
	}

	// ---- helpers ----

	/** The user behind a login token, else a user id, else a username or mobile. */
	private Map<String, String> resolve(String key) {
		if (key.isEmpty()) {
			return null;
		}
		for (String field : new String[] { "token", "id", "username", "mobile" }) {
			for (Map<String, String> u : users) {
				if (key.equals(u.get(field))) {
					return u;
				}
			}
		}
		return null;
	}

	private Map<String, String> findByMobile(String mobile) {
		for (Map<String, String> u : users) {
			if (!mobile.isEmpty() && (mobile.equals(u.get("username")) || mobile.equals(u.get("mobile")))) {
				return u;
			}
		}
		return null;
	}

	private boolean tempTokenValid(String token, String mobile) {
		String[] t = tempTokens.get(token);
		return t != null && t[0].equals(mobile) && System.currentTimeMillis() <= Long.parseLong(t[1]);
	}

	private static Map<String, String> byId(List<Map<String, String>> l, String id) {
		for (Map<String, String> m : l) {
			if (m.get("id").equals(id)) {
				return m;
			}
		}
		return null;
	}

	/** A form value; a missing value or the text "null" (how the app sends a null) gives "". */
	private static String arg(Map<String, String> form, String key) {
		String v = form.get(key);
		return v == null || "null".equals(v) ? "" : v;
	}

	/** The 0-based page asked for: "page", else the empty key (home/phone and home/new/list). */
	private static int listPage(Map<String, String> form) {
		String p = form.containsKey("page") ? arg(form, "page") : arg(form, "");
		try {
			return Math.max(0, Integer.parseInt(p.trim()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private List<Map<String, String>> page(List<Map<String, String>> l, int page) {
		int from = Math.min(l.size(), page * pageSize);
		return l.subList(from, Math.min(l.size(), from + pageSize));
	}

	/** Newest first by the date field, then by id. */
	private static List<Map<String, String>> sorted(List<Map<String, String>> l, final String dateField) {
		List<Map<String, String>> s = new ArrayList<Map<String, String>>(l);
		s.sort((a, b) -> {
			int c = b.get(dateField).compareTo(a.get(dateField));
			return c != 0 ? c : Long.compare(Long.parseLong(b.get("id")), Long.parseLong(a.get("id")));
		});
		return s;
	}

	/** Copies of the items holding just these fields, "" for a missing one. */
	private static List<Map<String, String>> pick(List<Map<String, String>> l, String... fields) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> m : l) {
			Map<String, String> item = new LinkedHashMap<String, String>();
			for (String f : fields) {
				String v = m.get(f);
				item.put(f, v == null ? "" : v);
			}
			out.add(item);
		}
		return out;
	}

	private String newToken() {
		return Long.toHexString(random.nextLong() | Long.MIN_VALUE) + Long.toHexString(random.nextLong() | Long.MIN_VALUE);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private JsonObject ok(String msg) {
		return reply(0, msg, new JsonArray());
	}

	private JsonObject ok(String msg, List<Map<String, String>> items) {
		return reply(0, msg, gson.toJsonTree(items).getAsJsonArray());
	}

	private JsonObject fail(String msg) {
		return reply(FAILED, msg, new JsonArray());
	}

	private static JsonObject reply(int code, String msg, JsonArray data) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		o.add("data", data);
		return o;
	}
}
