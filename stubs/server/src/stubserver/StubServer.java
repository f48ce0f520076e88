/*
 * Stand-in for the app's back end, which can't be had: a small working server on the JDK's HTTP
 * server. It serves the app's API paths (".../app/api/<endpoint>", POST, the app's raw form body or
 * its multipart upload), the update download ("/download/app.apk", with Range) and the pages the
 * seed's links point at ("/page/news/<id>", "/page/stat/<id>"). Seed file: system property
 * yawei.seed, default stubs/server/seed.json; "{base}" in it becomes this server's URL. SMS codes
 * last five minutes.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

	private static final String API = "/app/api/";
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");
	private static byte[] apk;

	private final HttpServer http;
	private final ExecutorService pool;
	private final String url;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Store store;

	private StubServer(HttpServer http, ExecutorService pool) throws IOException {
		this.http = http;
		this.pool = pool;
		this.url = "http://127.0.0.1:" + http.getAddress().getPort();
		String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("yawei.seed",
				"stubs/server/seed.json"))), StandardCharsets.UTF_8).replace("{base}", url);
		store = new Store(gson, gson.fromJson(seed, JsonObject.class), 300 * 1000);
	}

	/** Starts on 127.0.0.1 at port (0 = any free port). */
	public static StubServer start(int port) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			ExecutorService pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			StubServer server = new StubServer(http, pool);
			http.createContext("/", server::handle);
			http.setExecutor(pool);
			http.start();
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getUrl() {
		return url;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last code the SMS gateway stand-in "sent" to mobile, or null. */
	public String lastCode(String mobile) {
		return store.sms.lastCode(mobile);
	}

	public static void main(String[] args) {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server: " + server.getUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			int api = path.indexOf(API);
			if (api >= 0) {
				api(ex, path.substring(api + API.length()));
			} else if (path.equals("/download/app.apk")) {
				download(ex);
			} else if (path.matches("/page/(news|stat)/[^/]+")) {
				String[] parts = path.split("/");
				String html = store.html(parts[2], parts[3]);
				send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8",
						(html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void api(HttpExchange ex, String endpoint) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> form = new HashMap<String, String>();
		Map<String, Store.Upload> files = new HashMap<String, Store.Upload>();
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=([^;\\s]+)").matcher(type);
			parseMultipart(body, m.find() ? m.group(1) : "ArLiMM", form, files);
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), form);
		}
		JsonObject reply = store.call(endpoint, form, files);
		if (reply == null) {
			send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
			return;
		}
		System.out.println("stub server: " + endpoint + " -> " + reply.get("code") + " " + reply.get("msg").getAsString());
		send(ex, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	/** The app's form body: not URL-encoded, only "&" in a value is sent as "%26"; the empty key is kept. */
	static void parseForm(String body, Map<String, String> form) {
		if (body.isEmpty()) {
			return;
		}
		for (String pair : body.split("&", -1)) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(key, value.replace("%26", "&"));
		}
	}

	/**
	 * The app's multipart body: parts "--boundary\r\n", headers, "\r\n\r\n", raw bytes, "\r\n";
	 * a file part has filename="<device path>" and a "Content-type" header; the end is
	 * "--boundary--".
	 */
	static void parseMultipart(byte[] body, String boundary, Map<String, String> form,
			Map<String, Store.Upload> files) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 >= body.length || body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0) {
				break;
			}
			int end = indexOf(body, next, headEnd + 4);
			if (end < 0) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
			String name = header(head, "(?:^|[;\\s])name=\"([^\"]*)\"");
			String filename = header(head, "(?:^|[;\\s])filename=\"([^\"]*)\"");
			if (name != null && filename == null) {
				form.put(name, new String(data, StandardCharsets.UTF_8));
			} else if (name != null) {
				String contentType = header(head, "(?im)^content-type:\\s*(.*)$");
				files.put(name, new Store.Upload(filename, contentType == null ? "" : contentType.trim(), data));
			}
			pos = end + 2;
		}
	}

	private static String header(String head, String regex) {
		Matcher m = Pattern.compile(regex).matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** GET/HEAD of the update file; "Range: bytes=a-b" (or "a-", "-n") gives 206 with those bytes. */
	private void download(HttpExchange ex) throws IOException {
		byte[] file = apk();
		int from = 0, to = file.length - 1, code = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : RANGE.matcher(range.trim());
		if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
			if (m.group(1).isEmpty()) {
				from = (int) Math.max(0, file.length - Math.min(Long.parseLong(m.group(2)), file.length));
			} else {
				from = (int) Math.min(Long.parseLong(m.group(1)), Integer.MAX_VALUE);
				if (!m.group(2).isEmpty()) {
					to = (int) Math.min(Long.parseLong(m.group(2)), to);
				}
			}
			if (from >= file.length || from > to) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
				send(ex, 416, "text/plain", new byte[0]);
				return;
			}
			code = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		send(ex, code, "application/vnd.android.package-archive", Arrays.copyOfRange(file, from, to + 1));
	}

	/** A few hundred KB of fixed generated bytes standing for the app's update package. */
	private static synchronized byte[] apk() {
		if (apk == null) {
			apk = new byte[300 * 1024];
			new Random(20).nextBytes(apk);
			System.arraycopy(new byte[] { 'P', 'K', 3, 4 }, 0, apk, 0, 4);
		}
		return apk;
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(code, -1);
			return;
		}
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}
}
