/*
 * Fragment counterpart of BaseActivity. It supplies an ApiService built on the host activity and
 * registers with the default EventBus in onCreate. It reacts to reply code 102 by finishing every
 * activity and opening LoginActivity.
 */
package com.mm.yawei;

import android.content.Intent;
import android.os.Bundle;

import com.mm.yawei.activity.LoginActivity;
import com.mm.yawei.model.BaseEvent;

import de.greenrobot.event.EventBus;

import mm.frame.ActivityStack;
import mm.frame.extend.Delegate;
import mm.frame.extend.EMMFragment;
import mm.frame.extend.Request;
import mm.frame.extend.response.ApiResponse;

public abstract class BaseFragment extends EMMFragment {


    /**
     * 创建ApiService实例
     */
    @Override
    protected Delegate onCreateDelegate() {
        return new ApiService(getActivity());
    }

    public ApiService getDelegate() {
        return (ApiService) super.getBaseDelegate();
    }

    @Override
    public Delegate getBaseDelegate() {
        return getDelegate();
    }

    @Override
    public boolean handleResponse(Delegate delegate, Request request, int appErrCode, ApiResponse response) {
        // 参数业务错误
        switch (appErrCode) {
            // success
            case 0: {
                // Only code 102 on a successful call is handled here. The login screen is started
                // from the host activity after ActivityStack has been told to finish all, and
                // returning true marks the response as dealt with.
                switch (response.getCode()) {

                    case 102: {
                        ActivityStack.finishAll();
                        Intent t = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(t);
                        return true;
                    }
                    default:
                        return false;
                }

            }
            default:
                return false;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Empty default subscriber for BaseEvent posts; subclasses override it to react on the main
     * thread.
     */
    public void onEventMainThread(BaseEvent event) {}
}
