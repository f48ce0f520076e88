/*
 * Base for activities whose requests go through ApiService. It creates that delegate, claims the
 * session-expired reply code 102 by finishing every activity, tints the status bar and registers
 * with the default EventBus at creation. Subclasses override onEventMainThread to receive
 * BaseEvent posts, and may override createDelegate to supply another ApiService.
 */
package com.mm.yawei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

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
public abstract class BaseActivity extends EMMActivity {

    @Override
    protected Delegate onCreateDelegate() {
        // 这里统一指明BaseActivity中持有的委托类的类型为ApiService, 减少子类方法重写的繁琐程度
        return createDelegate();
    }

    /**
     * 返回ApiService实例, 供BaseActivity中的函数调用
     */
    @Override
    public Delegate getBaseDelegate() {
        // Routes the framework's accessor through getDelegate, whose super call reads the stored
        // delegate, so the two overrides do not recurse.
        return getDelegate();
    }

    /**
     * 创建ApiService实例
     */
    protected ApiService createDelegate() {
        // Uses the activity reference inherited from EMMActivity.
        return new ApiService(activity);
    }

    public ApiService getDelegate() {
        return (ApiService)super.getBaseDelegate();
    }


    /**
     * Only a successful call (appErrCode 0) whose response code is 102 returns true; every other
     * combination returns false and leaves the response unclaimed.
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
        //设置状态栏背景色
        setStatusBarColor(activity, getResources().getColor(R.color.theme_red_nobur));
        EventBus.getDefault().register(this);
    }



    /**
     * 设置状态栏背景色
     * @param activity
     * @param color 状态栏颜色
     */
    public void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The flag must be set for setStatusBarColor to take effect; below Lollipop the method
            // does nothing.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }


    public BaseApplication getApp() {
        return (BaseApplication) super.getApplicationContext();
    }

    @Override
    public Context getApplicationContext() {
        return getApp();
    }

    /**
     * The empty default gives every subclass a subscriber method, so the register call in onCreate
     * has one to find.
     */
    public void onEventMainThread(BaseEvent event) {}
}
