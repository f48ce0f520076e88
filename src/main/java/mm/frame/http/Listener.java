/*
 * Callbacks that CallbackHandler invokes for a request; onFinish follows every outcome except the
 * one reported through onError.
 */
package mm.frame.http;

public interface Listener {
	
	public void onFinish(HttpClient httpClient,Request request);

	public void onError(HttpClient httpClient,Request request);

	public void onErrorCode(HttpClient httpClient,Request request,int code);

	public void onErrorData(HttpClient httpClient,Request request, Object data);

}
