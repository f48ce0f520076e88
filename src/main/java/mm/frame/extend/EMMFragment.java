/*
 * The fragment builds its delegate on the first getBaseDelegate call and makes itself that
 * service's owner, so replies reach these callbacks. Its progress dialog is built once on the
 * fragment's activity and reused.
 */
package mm.frame.extend;

import android.app.ProgressDialog;
import android.view.View;

import com.mm.yawei.ApiRequest;

import mm.frame.MMFragment;
import mm.frame.extend.response.ApiResponse;

/**
 * Fragment that sends its requests through a Delegate and takes their callbacks, as EMMActivity does.
 */
public abstract class EMMFragment extends MMFragment {

    private Delegate delegate;
    private ProgressDialog progressDialog;

    protected abstract Delegate onCreateDelegate();

    public Delegate getBaseDelegate() {
        if (delegate == null) {
            // The delegate must be a BaseService. Setting the owner here sends its callbacks to
            // this fragment, not to the context it was built with.
            delegate = onCreateDelegate();
            ((BaseService) delegate).setOwner(this);
        }
        return delegate;
    }

    public boolean handleResponse(Delegate delegate, Request request, int appErrCode, ApiResponse response) {
        return false;
    }

    protected abstract void onRequestStart(ApiRequest request);

    protected abstract void onRequestSuccess(ApiRequest request, ApiResponse response);

    protected abstract void onRequestFailed(ApiRequest request, ApiResponse response);

    protected abstract void onRequestError(ApiRequest request, int code);

    protected abstract void onRequestFinish(ApiRequest request);

    public void setContentView(int layoutResId) {
        setLayoutResId(layoutResId);
    }

    public View findView(int id) {
        return contentView.findViewById(id);
    }

    public void showProgressDialog(String message) {
        // Needs the fragment to be attached, since the dialog is built on getActivity().
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        // Unlike EMMActivity, no cancelable flag is set, so the dialog keeps the ProgressDialog
        // default.
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
