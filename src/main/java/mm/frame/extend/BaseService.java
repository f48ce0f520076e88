/*
 * send calls onStart on the caller's thread and then posts on a new thread. It hands the result to
 * deliver on the main looper, so every other callback runs on the main thread. The owner field is
 * the one piece of state. Its runtime type decides which object's callbacks run, and it is read
 * when each callback runs. An owner of none of the three known types gets no callbacks, though
 * deliver still runs.
 */
package mm.frame.extend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mm.yawei.ApiRequest;

import java.util.HashMap;

import mm.frame.AppConfig;
import mm.frame.error.TransferException;
import mm.frame.extend.response.ApiResponse;
import mm.frame.extend.response.ListResponse;
import mm.frame.http.HttpUtil;
import mm.frame.util.Logger;

import org.json.JSONObject;

/**
 * Sends requests and reports them to their owner: the screen (EMMActivity, EMMFragment) that created the service,
 * or the RequestHandler set on it. The post runs on a background thread; the callbacks run on the main thread:
 * start, then handleResponse, then (unless it handled the reply) success or failed by the reply's code, or error
 * when there was no usable reply, and finish last.
 */
public abstract class BaseService implements Delegate {

    /** No reply came (network, HTTP status). */
    public static final int ERROR_TRANSFER = -2;
    /** A reply came that could not be read. */
    public static final int ERROR_DATA = -3;

    /**
     * An EMMActivity, EMMFragment or RequestHandler; any other object, such as a plain Context,
     * receives nothing.
     */
    private Object owner;

    public BaseService(Context context) {
        // An EMMActivity passed as the context is already the owner and gets the callbacks without
        // any further call.
        this.owner = context;
    }

    void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setRequestHandler(RequestHandler handler) {
        // Replaces whatever owner was set before, including a screen.
        this.owner = handler;
    }

    public void send(final Request request) {
        // Only an ApiRequest can be sent; any other Request fails here on the caller's thread,
        // before onStart.
        final ApiRequest apiRequest = (ApiRequest) request;
        // Bound to the main looper whatever thread calls send, so the posted delivery runs on the
        // main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Runs before the thread starts, so onStart always comes before every other callback for
        // this request.
        onStart(apiRequest);
        new Thread() {
            @Override
            public void run() {
                ApiResponse response = null;
                int errorCode = ERROR_TRANSFER;
                try {
                    String url = request.getEndpoint().getUrl();
                    // The parameters are copied before posting. A null params map throws here and
                    // is reported as ERROR_TRANSFER.
                    HashMap<String, String> params = new HashMap<String, String>(request.getParams());
                    JSONObject json;
                    // The multipart post is used only when at least one file is attached; a null
                    // or empty files map posts plain form fields.
                    if (request.getFiles() == null || request.getFiles().isEmpty()) {
                        json = HttpUtil.postJson(url, params, AppConfig.charset);
                    } else {
                        json = HttpUtil.postMultipartJson(url, new HashMap<String, String>(request.getFiles()),
                                params, AppConfig.charset);
                    }
                    // Reached only after the post returned, so any failure from here on is
                    // reported as ERROR_DATA and not as ERROR_TRANSFER.
                    errorCode = ERROR_DATA;
                    response = (ApiResponse) request.parse(json);
                    // This call runs inside the try after the code became ERROR_DATA, so any
                    // exception from it makes the reply count as unusable.
                    if (response instanceof ListResponse) {
                        ((ListResponse) response).getList();
                    }
                } catch (TransferException e) {
                    // response is still null here, so the error code is whichever the try reached.
                    Logger.log("BaseService", "transfer failed: " + e);
                } catch (Exception e) {
                    Logger.log("BaseService", "unusable reply: " + e);
                    // Cleared because parse may have returned before a later step threw; a
                    // half-read reply is not delivered.
                    response = null;
                }
                final ApiResponse result = response;
                // When a response exists the code is 0, and its own code decides between success
                // and failed. Otherwise the code is the one the try reached: a post that threw
                // gives -2, and a parse that threw gives -3.
                final int code = result == null ? errorCode : 0;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The request, code and response are final copies, so the main thread
                        // reads exactly what the worker finished with.
                        deliver(apiRequest, code, result);
                    }
                });
            }
        }.start();
    }

    private void deliver(ApiRequest request, int code, ApiResponse response) {
        // The owner's handleResponse sees every outcome first; returning true skips success,
        // failed and error, but not onFinish.
        if (!handleResponse(request, code, response)) {
            if (response == null) {
                onError(request, code);
            } else if (response.getCode() == 0) {
                onSuccess(request, response);
            } else {
                onFailed(request, response);
            }
        }
        onFinish(request);
    }

    private boolean handleResponse(ApiRequest request, int code, ApiResponse response) {
        // The checks run in this order, so an owner that is both an EMMActivity and a
        // RequestHandler gets only the activity callback.
        if (owner instanceof EMMActivity) {
            return ((EMMActivity) owner).handleResponse(this, request, code, response);
        } else if (owner instanceof EMMFragment) {
            return ((EMMFragment) owner).handleResponse(this, request, code, response);
        } else if (owner instanceof RequestHandler) {
            return ((RequestHandler) owner).handleResponse(this, request, code, response);
        }
        // An owner of no known type never handles the reply itself, so deliver goes on to
        // callbacks that also do nothing.
        return false;
    }

    private void onStart(ApiRequest request) {
        if (owner instanceof EMMActivity) {
            ((EMMActivity) owner).onRequestStart(request);
        } else if (owner instanceof EMMFragment) {
            ((EMMFragment) owner).onRequestStart(request);
        } else if (owner instanceof RequestHandler) {
            ((RequestHandler) owner).onRequestStart(this, request);
        }
    }

    private void onSuccess(ApiRequest request, ApiResponse response) {
        if (owner instanceof EMMActivity) {
            ((EMMActivity) owner).onRequestSuccess(request, response);
        } else if (owner instanceof EMMFragment) {
            ((EMMFragment) owner).onRequestSuccess(request, response);
        } else if (owner instanceof RequestHandler) {
            ((RequestHandler) owner).onRequestSuccess(this, request, response);
        }
    }

    private void onFailed(ApiRequest request, ApiResponse response) {
        if (owner instanceof EMMActivity) {
            ((EMMActivity) owner).onRequestFailed(request, response);
        } else if (owner instanceof EMMFragment) {
            ((EMMFragment) owner).onRequestFailed(request, response);
        } else if (owner instanceof RequestHandler) {
            ((RequestHandler) owner).onRequestFailure(this, request, response);
        }
    }

    /**
     * A RequestHandler has no error callback: it gets onRequestFailure with a null response and
     * does not learn the error code.
     */
    private void onError(ApiRequest request, int code) {
        if (owner instanceof EMMActivity) {
            ((EMMActivity) owner).onRequestError(request, code);
        } else if (owner instanceof EMMFragment) {
            ((EMMFragment) owner).onRequestError(request, code);
        } else if (owner instanceof RequestHandler) {
            ((RequestHandler) owner).onRequestFailure(this, request, null);
        }
    }

    /**
     * Called after every outcome, including one that handleResponse took.
     */
    private void onFinish(ApiRequest request) {
        if (owner instanceof EMMActivity) {
            ((EMMActivity) owner).onRequestFinish(request);
        } else if (owner instanceof EMMFragment) {
            ((EMMFragment) owner).onRequestFinish(request);
        } else if (owner instanceof RequestHandler) {
            ((RequestHandler) owner).onRequestEnd(this, request);
        }
    }

    public abstract boolean needsToken();

    public abstract void onRelease();
}
