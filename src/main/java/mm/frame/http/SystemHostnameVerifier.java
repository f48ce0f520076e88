/*
 * Delegates each check to HttpsURLConnection's default verifier, looked up at call time, so a
 * later change to that default applies.
 */
package mm.frame.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier implements HostnameVerifier {

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname,
				session);
	}

}
