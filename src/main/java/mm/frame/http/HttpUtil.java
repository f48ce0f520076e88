/*
 * Sends POST requests over HttpURLConnection, either as a hand-built URL-encoded form (postForm)
 * or as a multipart body with the fixed boundary ArLiMM (postMultipart), and returns the response
 * body as a string; the Json variants parse that string with JsonUtil. When AppConfig.signEnabled
 * is set, both paths add a datetime field and a sign computed by SignUtil from AppConfig.baseUrl,
 * the datetime and the last URL segment. The static cookie is shared by all calls: both senders
 * attach it, and a set-cookie header in a response replaces it. Timeouts come from AppConfig, and
 * any failure disconnects and is rethrown as TransferException.
 */
package mm.frame.http;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import mm.frame.AppConfig;
import mm.frame.error.StorageException;
import mm.frame.error.TransferException;
import mm.frame.util.DateUtil;
import mm.frame.util.JsonUtil;
import mm.frame.util.Logger;
import mm.frame.util.MimeUtil;
import mm.frame.util.SignUtil;
import mm.frame.util.StreamUtil;

import org.json.JSONObject;

public class HttpUtil {

	/**
	 * Static, so one value serves every request in the process; it holds only the name=value part
	 * of the latest set-cookie header and stays until a later response replaces it.
	 */
	public static String cookie = null;
	/**
	 * One instance reused for every HTTPS connection that postForm opens.
	 */
	public static final HostnameVerifier hostnameVerifier = new SystemHostnameVerifier();

	private static InputStream getResponseStream(HttpURLConnection conn)
			throws IOException {
		InputStream responseStream = null;
		// Only a 200 response yields a stream; any other code returns null, which the caller hands
		// on to StreamUtil.readString.
		int responseCode = conn.getResponseCode();
		Logger.log("MMHttpUtil", "The responsecode is " + responseCode);
		if (responseCode == HttpURLConnection.HTTP_OK) {
			responseStream = conn.getInputStream();
		}
		return responseStream;
	}

	public static JSONObject postJson(String httpUrl,
			HashMap<String, String> formData, String charset)
			throws StorageException, TransferException {
		// TransferException comes from the POST itself; StorageException can only come from the
		// JSON parsing step.
		return JsonUtil.parse(HttpUtil.postForm(httpUrl, formData, charset));
	}

	public static JSONObject postMultipartJson(String httpUrl,
			HashMap<String, String> fileData, HashMap<String, String> formData,
			String charset) throws StorageException, TransferException {
		return JsonUtil.parse(HttpUtil.postMultipart(httpUrl, fileData,
				formData, charset));
	}

	public static void initHttps() {
		// Installs a TLS socket factory that checks certificates through SystemTrustManager as the
		// process-wide default for HttpsURLConnection, so it affects every HTTPS connection opened
		// afterwards, not only the caller's. A failure is only printed and leaves the earlier
		// default in place.
		TrustManager[] tm = { new SystemTrustManager() };
		SSLContext sslContext;
		try {
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tm, new SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void writeFileParts(DataOutputStream outStream,
			HashMap<String, String> fileData) throws IOException {
		// Each entry maps a form field name to a local file path; the path itself is sent as the
		// filename, the MIME type is taken from it by MimeUtil, and the file bytes are copied in
		// 10240-byte chunks. The closing boundary is left to the caller.
		for (Map.Entry<String, String> entry : fileData.entrySet()) {
			FileInputStream fileInputStream = null;
			try {
				outStream.writeBytes("--ArLiMM\r\n");
				// This header is encoded with AppConfig.charset, so non-ASCII names and paths keep
				// their bytes, unlike writeBytes, which keeps only the low byte of each char.
				outStream
						.write(("Content-Disposition: form-data; name=\""
								+ entry.getKey() + "\";"
								+ "filename=\"" + entry.getValue() + "\"\r\n").getBytes(AppConfig.charset));
				Logger.log("MMHttpUtil",
						"The file path is \n" + entry.getValue());
				String fileType = MimeUtil.getMimeType(entry.getValue());
				Logger.log("MMHttpUtil", "The file type is " + fileType);
				outStream.writeBytes("Content-type: " + fileType + "\r\n");
				outStream.writeBytes("\r\n");
				byte[] buffer = new byte[10240];
				File uploadFile = new File(entry.getValue());
				fileInputStream = new FileInputStream(uploadFile);
				int nRead = 0;
				while ((nRead = fileInputStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, nRead);
				}
				outStream.writeBytes("\r\n");
			} catch (IOException e) {
				throw e;
			} finally {
				// Closed in finally so the file handle is released whether or not the copy
				// succeeded.
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e) {
						throw e;
					}
				}
			}
		}
	}

	/**
	 * Writes each non-null value as its own part, encoded with charset. Null values are skipped in
	 * the body but still appear as "key=null" in the log text. When signEnabled is set, datetime
	 * and sign parts are added. params is built only for logging.
	 */
	private static void writeFormFields(String httpUrl,
			DataOutputStream outStream, HashMap<String, String> formData,
			String charset) throws IOException {
		StringBuilder params = new StringBuilder();
		if (formData != null && !formData.isEmpty()) {
			for (Map.Entry<String, String> entry : formData.entrySet()) {
				params.append(entry.getKey()).append("=");
				params.append(entry.getValue());
				params.append("&");
				if (entry.getValue() != null) {
					outStream.writeBytes("--ArLiMM\r\n");
					outStream.writeBytes("Content-Disposition: form-data; name=\""
							+ entry.getKey() + "\"\r\n");
					outStream.writeBytes("\r\n");
					// Values are encoded with the charset argument, while names go through
					// writeBytes and keep only the low byte of each char.
					outStream.write(entry.getValue().getBytes(charset));
					outStream.writeBytes("\r\n");
				}
			}
			// Drops the trailing '&' the loop leaves in the log string.
			params.deleteCharAt(params.length() - 1);
			if (AppConfig.signEnabled) {
				String datetime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
				params.append("&").append("datetime=").append(datetime)
						.append("&");
				String[] urls = httpUrl.split("/");
				String name = urls[urls.length - 1];
				String signPlaintext = AppConfig.baseUrl + "|" + datetime + "|"
						+ name;
				String sign = SignUtil.sign(signPlaintext);
				params.append("sign=").append(sign);
				outStream.writeBytes("--ArLiMM\r\n");
				outStream
						.writeBytes("Content-Disposition: form-data; name=\"datetime\"\r\n");
				outStream.writeBytes("\r\n");
				outStream.write(datetime.getBytes(charset));
				outStream.writeBytes("\r\n");
				outStream.writeBytes("--ArLiMM\r\n");
				outStream
						.writeBytes("Content-Disposition: form-data; name=\"sign\"\r\n");
				outStream.writeBytes("\r\n");
				outStream.write(sign.getBytes(charset));
				outStream.writeBytes("\r\n");
			}
		} else {
			// With no form fields, the body holds only the datetime and sign parts, or nothing
			// when signing is off.
			if (AppConfig.signEnabled) {
				String datetime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
				params.append("datetime=").append(datetime).append("&");
				String[] urls = httpUrl.split("/");
				String name = urls[urls.length - 1];
				String signPlaintext = AppConfig.baseUrl + "|" + datetime + "|"
						+ name;
				String sign = SignUtil.sign(signPlaintext);
				params.append("sign=").append(sign);
				outStream.writeBytes("--ArLiMM\r\n");
				outStream
						.writeBytes("Content-Disposition: form-data; name=\"datetime\"\r\n");
				outStream.writeBytes("\r\n");
				outStream.write(datetime.getBytes(charset));
				outStream.writeBytes("\r\n");
				outStream.writeBytes("--ArLiMM\r\n");
				outStream
						.writeBytes("Content-Disposition: form-data; name=\"sign\"\r\n");
				outStream.writeBytes("\r\n");
				outStream.write(sign.getBytes(charset));
				outStream.writeBytes("\r\n");
			}
		}
		Logger.log("MMHttpUtil", "The send data is \n" + params.toString());
	}

	/**
	 * Builds the body by hand: in values only '&' becomes %26, with no other URL encoding, and a
	 * null value is written as the text null. For {a=1, b=x&y} the body is a=1&b=x%26y (order
	 * follows HashMap iteration), followed by &datetime=...&sign=... when signing is on.
	 */
	public static String postForm(String httpUrl,
			HashMap<String, String> formData, String charset)
			throws TransferException {
		HttpURLConnection httpConn = null;
		StringBuilder params = new StringBuilder();
		Logger.log("MMHttpUtil", "The HttpUrl is \n" + httpUrl);
		if (formData != null && !formData.isEmpty()) {
			for (Map.Entry<String, String> entry : formData.entrySet()) {
				params.append(entry.getKey()).append("=");
				params.append(entry.getValue() != null ? entry.getValue()
						.replace("&", "%26") : entry.getValue());
				params.append("&");
			}
			// Removes the trailing '&' left by the loop before any signing fields are added.
			params.deleteCharAt(params.length() - 1);
			if (AppConfig.signEnabled) {
				String datetime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
				params.append("&").append("datetime=").append(datetime)
						.append("&");
				// Same last-segment signing as writeFormFields, so both request styles produce the
				// same sign for the same URL and time.
				String[] urls = httpUrl.split("/");
				String name = urls[urls.length - 1];
				String signPlaintext = AppConfig.baseUrl + "|" + datetime + "|"
						+ name;
				String sign = SignUtil.sign(signPlaintext);
				params.append("sign=").append(sign);
			}
		} else {
			// Without form fields, the body is just "datetime=...&sign=..." when signEnabled is
			// set, and empty otherwise.
			if (AppConfig.signEnabled) {
				String datetime = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
				params.append("datetime=").append(datetime).append("&");
				String[] urls = httpUrl.split("/");
				String name = urls[urls.length - 1];
				String signPlaintext = AppConfig.baseUrl + "|" + datetime + "|"
						+ name;
				String sign = SignUtil.sign(signPlaintext);
				params.append("sign=").append(sign);
			}
		}
		Logger.log("MMHttpUtil", "The send data is \n" + params.toString());
		try {
			URL url = new URL(httpUrl);
			// Content-Length below is this exact byte count, because the whole array is written in
			// one call.
			byte[] data = params.toString().getBytes();
			// Only an https URL gets the TLS setup and the hostname verifier; a plain http URL
			// opens directly.
			if (url.getProtocol().toUpperCase().equals("HTTPS")) {
				initHttps();
				httpConn = (HttpsURLConnection) url.openConnection();
				((HttpsURLConnection) httpConn)
						.setHostnameVerifier(hostnameVerifier);
			} else {
				httpConn = (HttpURLConnection) url.openConnection();
			}
			httpConn.setConnectTimeout(AppConfig.connectTimeout);
			httpConn.setReadTimeout(AppConfig.readTimeout);
			httpConn.setRequestMethod("POST");
			httpConn.setDoOutput(true);
			httpConn.setRequestProperty("Connection", "Keep-Alive");
			httpConn.setUseCaches(false);
			httpConn.setRequestProperty("Charset", charset);
			httpConn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			httpConn.setRequestProperty("Content-Length",
					String.valueOf(data.length));
			if (cookie != null) {
				httpConn.setRequestProperty("Cookie", cookie);
			}
			DataOutputStream outStream = new DataOutputStream(
					httpConn.getOutputStream());
			outStream.write(data);
			outStream.flush();
			outStream.close();

			// Reading a header makes HttpURLConnection send the request and read the response
			// headers, so the body must already be written and closed at this point.
			String setCookie = httpConn.getHeaderField("set-cookie");

			if (setCookie != null) {
				// keep only the name=value part of the cookie
				int end = setCookie.indexOf(";");
				// For "SID=abc; Path=/" the stored cookie becomes "SID=abc"; a header without ';'
				// is kept whole.
				cookie = end >= 0 ? setCookie.substring(0, end) : setCookie;
			}

			InputStream responseStream = null;
			int responseCode = httpConn.getResponseCode();
			Logger.log("MMHttpUtil", "The responsecode is " + responseCode);
			// Only a 200 response body is read; for any other code null goes to
			// StreamUtil.readString.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				responseStream = httpConn.getInputStream();
			}
			String responseData = StreamUtil.readString(responseStream);
			Logger.log("MMHttpUtil", "The back data is \n" + responseData);
			if (httpConn != null) {
				httpConn.disconnect();
			}
			return responseData;
		} catch (Exception e) {
			// Runs for any failure, including a malformed URL before a connection exists, when
			// httpConn is still null; the cause is kept inside the TransferException.
			if (httpConn != null) {
				httpConn.disconnect();
			}
			throw new TransferException(e);
		}
	}

	/**
	 * Form fields, with the optional datetime and sign parts, are written before the file parts,
	 * then the closing --ArLiMM-- line. The body is streamed straight to the connection without a
	 * Content-Length header.
	 */
	public static String postMultipart(String httpUrl,
			HashMap<String, String> fileData, HashMap<String, String> formData,
			String charset) throws TransferException {
		HttpURLConnection httpConn = null;
		try {
			URL url = new URL(httpUrl);
			Logger.log("MMHttpUtil", "The HttpUrl is \n" + httpUrl);
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setConnectTimeout(AppConfig.connectTimeout);
			httpConn.setReadTimeout(AppConfig.readTimeout);
			httpConn.setDoOutput(true);
			httpConn.setUseCaches(false);
			// 设置请求头参数
			httpConn.setRequestMethod("POST");
			// This boundary must stay equal to the --ArLiMM lines written by writeFormFields and
			// writeFileParts, or the server cannot split the parts.
			httpConn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + "ArLiMM");
			httpConn.setRequestProperty("Connection", "Keep-Alive");
			httpConn.setRequestProperty("Charset", charset);
			if (cookie != null) {
				httpConn.setRequestProperty("Cookie", cookie);
			}
			DataOutputStream outStream = new DataOutputStream(
					httpConn.getOutputStream());
			writeFormFields(httpUrl, outStream, formData, charset);
			writeFileParts(outStream, fileData);

			outStream.writeBytes("--ArLiMM--\r\n");
			outStream.flush();
			outStream.close();

			// Same cookie handling as postForm; the response headers are fetched here, after the
			// body has been closed.
			String setCookie = httpConn.getHeaderField("set-cookie");

			if (setCookie != null) {
				// keep only the name=value part of the cookie
				int end = setCookie.indexOf(";");
				cookie = end >= 0 ? setCookie.substring(0, end) : setCookie;
			}

			String responseData = StreamUtil.readString(getResponseStream(httpConn));
			Logger.log("MMHttpUtil", "The back data is \n" + responseData);
			if (httpConn != null) {
				httpConn.disconnect();
			}
			return responseData;
		} catch (Exception e) {
			if (httpConn != null) {
				// Any failure, whether writing a part, reading a file or reading the response,
				// ends here and is wrapped in a TransferException.
				httpConn.disconnect();
			}
			throw new TransferException(e);
		}
	}

}
