/*
 * Same delegate, response and EventBus wiring as BaseActivity, but without the status bar tint.
 * Every activity is finished on reply code 102, ApiService is the delegate type, and the
 * application context is exposed as BaseApplication.
 */
package com.mm.yawei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.mm.yawei.model.BaseEvent;

import de.greenrobot.event.EventBus;

import mm.frame.ActivityStack;
import mm.frame.extend.Delegate;
import mm.frame.extend.EMMActivity;
import mm.frame.extend.Request;
import mm.frame.extend.response.ApiResponse;

/**
 *
 * Activity基类
 *
 */
@SuppressLint("NewApi")
public abstract class BaseMActivity extends EMMActivity {

    @Override
    protected Delegate onCreateDelegate() {
        // 这里统一指明BaseMActivity中持有的委托类的类型为ApiService, 减少子类方法重写的繁琐程度
        return createDelegate();
    }

    /**
     * 返回ApiService实例, 供BaseMActivity中的函数调用
     */
    @Override
    public Delegate getBaseDelegate() {
        // Goes through getDelegate, whose super call reads the stored delegate, so there is no
        // recursion between the two overrides.
        return getDelegate();
    }

    /**
     * 创建ApiService实例
     */
    protected ApiService createDelegate() {
        return new ApiService(activity);
    }

    public ApiService getDelegate() {
        return (ApiService)super.getBaseDelegate();
    }


    /**
     * Returns true only for response code 102 on a successful call, after finishing all
     * activities; anything else returns false.
     */
    @Override
    public boolean handleResponse(Delegate delegate, Request request, int appErrCode, ApiResponse response) {
        // 参数业务错误
        switch (appErrCode) {
            // success
            case 0: {
                switch (response.getCode()) {
                    //过期
                    case 102: {
                        ActivityStack.finishAll();
                        return true;
                    }

                    default:
                        return false;
                }

            }

            // fail
            default:
                return false;
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(BaseEvent event) {}
    public BaseApplication getApp() {
        return (BaseApplication) super.getApplicationContext();
    }

    /**
     * Returns the same object as getApp, typed as Context, so callers of either get the
     * BaseApplication instance.
     */
    @Override
    public Context getApplicationContext() {
        return getApp();
    }
}
