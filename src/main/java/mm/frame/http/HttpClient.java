package mm.frame.http;

/**
 * The client CallbackHandler reports to. No request is run through it, so it has no listener
 * and nothing to cancel.
 */
public class HttpClient {

	private Listener listener;

	public Listener getListener() {
		return listener;
	}

	public void cancelAll() {
	}
}
