/*
 * BaseService calls these methods when a handler is its owner. handleResponse sees each outcome
 * first, and returning true skips onRequestSuccess and onRequestFailure. Each callback gets the
 * service, so one handler can serve several services.
 */
package mm.frame.extend;

import android.content.Context;

import com.mm.yawei.ApiRequest;

import mm.frame.extend.response.ApiResponse;

/**
 * Takes a BaseService's callbacks in place of a screen (BaseService.setRequestHandler). onRequestFailure gets a
 * null response when no usable reply came; onRequestEnd follows every request.
 */
public abstract class RequestHandler {

    protected Context context;

    public RequestHandler(Context context) {
        this.context = context;
    }

    /**
     * The default handles nothing, so the success or failure callback always follows.
     */
    public boolean handleResponse(Delegate delegate, Request request, int appErrCode, ApiResponse response) {
        return false;
    }

    public abstract void onRequestStart(BaseService service, ApiRequest request);

    public abstract void onRequestProgress(BaseService service, ApiRequest request, int progress);

    public abstract void onRequestSuccess(BaseService service, ApiRequest request, ApiResponse response);

    public abstract void onRequestEnd(BaseService service, ApiRequest request);

    public abstract void onRequestFailure(BaseService service, ApiRequest request, ApiResponse response);
}
