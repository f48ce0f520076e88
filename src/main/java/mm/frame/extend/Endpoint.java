/*
 * The target of a request. BaseService posts to getUrl(); the code and description are there for
 * callers.
 */
package mm.frame.extend;

/**
 * 接口地址: what a request is sent to.
 */
public interface Endpoint {

    int getCode();

    String getUrl();

    String getDescription();
}
