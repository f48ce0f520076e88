/*
 * The delegate is built on the first getBaseDelegate call and reused after that. Service callbacks
 * reach this activity when it is the service's owner, for example when it was passed to the
 * BaseService constructor. The progress dialog is also built once and reused by every show and
 * cancel call.
 */
package mm.frame.extend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.mm.yawei.ApiRequest;

import mm.frame.MMActivity;
import mm.frame.extend.response.ApiResponse;

/**
 * Activity that sends its requests through a Delegate (a BaseService) and takes their callbacks: start, success
 * (the server answered code 0), failed (the server answered another code), error (no usable reply), and finish
 * after every request. It also holds the one progress dialog of the screen.
 */
public abstract class EMMActivity extends MMActivity {

    /**
     * Lets inner classes and callers reach the activity as a plain Activity.
     */
    public Activity context = this;

    private Delegate delegate;
    private ProgressDialog progressDialog;

    protected abstract Delegate onCreateDelegate();

    public Delegate getBaseDelegate() {
        // onCreateDelegate runs once; every later call returns the same delegate, so a subclass
        // must not expect a new one per request.
        if (delegate == null) {
            delegate = onCreateDelegate();
        }
        return delegate;
    }

    /**
     * Called first for every reply; true means the reply was handled and no success, failed or error follows.
     */
    public boolean handleResponse(Delegate delegate, Request request, int appErrCode, ApiResponse response) {
        // The default handles nothing, so every reply goes on to success, failed or error.
        return false;
    }

    protected abstract void onRequestStart(ApiRequest request);

    protected abstract void onRequestSuccess(ApiRequest request, ApiResponse response);

    protected abstract void onRequestFailed(ApiRequest request, ApiResponse response);

    protected abstract void onRequestError(ApiRequest request, int code);

    protected abstract void onRequestFinish(ApiRequest request);

    @Override
    protected boolean interceptBack() {
        return false;
    }

    @Override
    protected boolean interceptMenu() {
        return false;
    }

    public void showProgressDialog(String message) {
        // The one-argument form leaves the dialog cancelable, so the back key can close it.
        showProgressDialog(message, true);
    }

    public void showProgressDialog(String message, boolean cancelable) {
        // Built once; later calls reuse it, so a second show only changes its message and
        // cancelable flag.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        // Does nothing before the first show; after that it dismisses the shared dialog, which the
        // next show opens again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showTextDialog(String message) {
        // The button has no listener, so a tap only closes the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("确定", null).show();
    }

    public boolean isEmpty(String text) {
        // Only null or zero length counts as empty; "  " is not empty.
        return text == null || text.length() == 0;
    }
}
