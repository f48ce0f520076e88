/*
 * Delivers request results to the HttpClient's Listener on the thread of the given Looper. Each
 * message's obj is an Envelope whose task is the Request, and msg.what chooses which callbacks
 * run.
 */
package mm.frame.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CallbackHandler extends Handler {
	
	private HttpClient client;

	public CallbackHandler(HttpClient client,Looper looper) {
		super(looper);
		this.client = client;
	}
	
	private Listener getListener() {
		return client.getListener();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void handleMessage(Message msg) {
		// The listener is fetched from the client for each message, so a listener set or cleared
		// later takes effect at once; with none, the message is dropped.
		Listener listener = getListener();
		if(listener != null){
			Envelope envelope = (Envelope) msg.obj;
			// msg.what carries the result status of the request
			switch (msg.what) {
			// -5 calls onError alone, with no onFinish; -3 and -2 pass their own code to
			// onErrorCode; -1 passes the envelope's result to onErrorData; those three and every
			// other code then end with onFinish.
			case -5:
				listener.onError(client, (Request)envelope.getTask());
				break;
			case -3:
				listener.onErrorCode(client, (Request)envelope.getTask(), -3);
				listener.onFinish(client, (Request)envelope.getTask());
				break;
			case -2:
				listener.onErrorCode(client, (Request)envelope.getTask(), -2);
				listener.onFinish(client, (Request)envelope.getTask());
				break;
			case -1:
				listener.onErrorData(client, (Request)envelope.getTask(), envelope.getResult());
				listener.onFinish(client, (Request)envelope.getTask());
				break;
			default:
				listener.onFinish(client, (Request)envelope.getTask());
				break;
			}
		}
		super.handleMessage(msg);
	}
	

	

}
