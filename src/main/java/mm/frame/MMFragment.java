/*
 * Base fragment that inflates the layout set by setLayoutResId in onCreate, runs initViews then
 * initData on it, and returns that view from onCreateView. It passes hidden-state changes to child
 * fragments and routes activity results through the static resultFragment: the starting fragment
 * is recorded, the request climbs to the top parent, and the result comes back down to the
 * recorded fragment. onDestroy releases the helper and unregisters from MMEventBus.
 */
package mm.frame;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import mm.frame.core.event.MMEventBus;
import mm.frame.core.helper.ActivityHelper;
import mm.frame.http.HttpClient;
import mm.frame.util.ResourceCleaner;
import mm.frame.util.TextValidator;

public abstract class MMFragment extends Fragment {

    protected MMFragment() {
        contentView = null;
        tag = getSimpleClassName();
    }

    private void init() {
        initViews();
        initData();
    }

    private void releaseResources() {
        if (httpClient != null)
            httpClient.cancelAll();
    }

    private void unregisterEvents() {
        MMEventBus.getInstance().unregister(this);
        MMEventBus.getInstance().clear();
    }

    private String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    protected abstract void initData();

    protected abstract void initViews();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled here when no fragment is recorded or this one started the request; otherwise the
        // result goes to the recorded fragment, which may be a nested child.
        if (resultFragment == null || resultFragment.equals(this))
            super.onActivityResult(requestCode, resultCode, data);
        else
            resultFragment.onActivityResult(requestCode, resultCode, data);
        // Cleared after every result so the next request records its own starter.
        resultFragment = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityHelper = new ActivityHelper(getActivity());
        // Inflates only while contentView is null, so a later onCreate on the same instance reuses
        // the view; setLayoutResId must run before onCreate, because the id otherwise stays 0.
        if (contentView == null)
            contentView = LayoutInflater.from(getActivity()).inflate(layoutResId,
                    null, false);
        // initViews and initData run before onCreateView, so they work on contentView before it is
        // attached to any container.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Returns the same View on each call, so it must have no parent when the fragment's view
        // is created again.
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        ResourceCleaner.clean();
        unregisterEvents();
        if (activityHelper != null)
            activityHelper.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A null list from getFragments means there are no children and is skipped.
        List fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            Iterator iterator = fragments.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                Fragment f = (Fragment) iterator.next();
                // Each child gets the new hidden state before this fragment's own handling.
                f.onHiddenChanged(hidden);
            } while (true);
        }
        super.onHiddenChanged(hidden);
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only the innermost caller is recorded: when a child calls this, the parent's own call
        // finds resultFragment already set and leaves it unchanged.
        if (resultFragment == null)
            resultFragment = this;
        // The request climbs to the top-level fragment, which starts it, so the result reaches
        // onActivityResult of that fragment first.
        if (getParentFragment() != null)
            getParentFragment().startActivityForResult(intent, requestCode);
        else
            super.startActivityForResult(intent, requestCode);
    }

    protected boolean isEmpty(String text) {
        return TextValidator.isEmpty(text);
    }

    private String tag;
    private int layoutResId;
    protected View contentView;
    private HttpClient httpClient;
    public ActivityHelper activityHelper;
    /**
     * Static, so all MMFragment instances share it and only one pending request is tracked at a
     * time.
     */
    private static Fragment resultFragment = null;
}
