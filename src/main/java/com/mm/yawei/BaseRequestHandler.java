/*
 * Request handler base that treats reply code 102 on a successful call as handled and returns
 * false for everything else; unlike the activity and fragment bases, it finishes no activities.
 */
package com.mm.yawei;

import android.content.Context;

import mm.frame.extend.Delegate;
import mm.frame.extend.Request;
import mm.frame.extend.RequestHandler;
import mm.frame.extend.response.ApiResponse;

public abstract class BaseRequestHandler extends RequestHandler {

    public BaseRequestHandler(Context context) {
        super(context);
    }


    @Override
    public boolean handleResponse(Delegate delegate, Request request, int appErrCode, ApiResponse response) {
        // 参数业务错误
        switch (appErrCode) {
            // success
            case 0: {
                switch (response.getCode()) {
                    //过期
                    case 102: {
                        // Returning true alone marks the expired-session reply as consumed; no
                        // screen is closed or opened from here.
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
}
