/*
 * Stand-in for the SMS gateway that the app's back end uses to text verification codes. No text
 * is sent: the code is printed on the server's output and kept here, where the server checks it
 * and StubServer.lastCode hands it to a test.
 */
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class SmsGateway {

	private static final class Sms {
		final String code;
		final long expires;
		boolean used;

		Sms(String code, long expires) {
			this.code = code;
			this.expires = expires;
		}
	}

	private final Map<String, Sms> outbox = new HashMap<String, Sms>();
	private final SecureRandom random = new SecureRandom();
	private final long ttlMillis;

	SmsGateway(long ttlMillis) {
		this.ttlMillis = ttlMillis;
	}

	/** Makes a new random 6-digit code for the mobile; it replaces any earlier one. */
	synchronized void send(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		outbox.put(mobile, new Sms(code, System.currentTimeMillis() + ttlMillis));
		System.out.println("[SMS to " + mobile + "] 您的验证码是 " + code + "，"
				+ Math.max(1, ttlMillis / 60000) + "分钟内有效。");
	}

	synchronized String lastCode(String mobile) {
		Sms sms = outbox.get(mobile);
		return sms == null ? null : sms.code;
	}

	/** Null when code is the unused, unexpired code last sent to mobile; else the failure text. */
	synchronized String verify(String mobile, String code) {
		Sms sms = outbox.get(mobile);
		if (sms == null || sms.used) {
			return "请先获取验证码";
		}
		if (!sms.code.equals(code)) {
			return "验证码错误";
		}
		if (System.currentTimeMillis() > sms.expires) {
			return "验证码已过期，请重新获取";
		}
		return null;
	}

	synchronized void consume(String mobile) {
		Sms sms = outbox.get(mobile);
		if (sms != null) {
			sms.used = true;
		}
	}
}
