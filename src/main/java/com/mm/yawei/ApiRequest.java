/*
 * Abstract Request bound to ApiEndpoint: both constructors forward to the framework Request, and
 * getApi casts the stored endpoint back to ApiEndpoint so subclasses can read the enum without
 * casting it themselves.
 */
package com.mm.yawei;

import java.util.Map;

import mm.frame.extend.Endpoint;
import mm.frame.extend.Request;

/**
 * 链接了特定接口类型{@link ApiEndpoint}的{@link Request}。
 *
 */
public abstract class ApiRequest<T> extends Request {

    public ApiRequest(ApiEndpoint endpoint,
                      Map<String, String> requestParams) {
        // The two-argument form passes null for the path map.
        this(endpoint, requestParams, null);
    }

    public ApiRequest(ApiEndpoint endpoint,
                      Map<String, String> requestParams,
                      Map<String, String> requestPaths) {
        super(endpoint, requestParams, requestPaths);
    }



    public ApiEndpoint getApi() {
        return (ApiEndpoint) super.getEndpoint();
    }

    @Override
    public Endpoint getEndpoint() {
        return getApi();
    }
}
