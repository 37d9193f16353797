package com.belnevia.jslibrary.http;

/**
 * 请求结果的回调,在主线程调用
 */
public interface IHttpResponseListener {

    /** 响应内容 */
    void doHttpResponse(String json);

    /** 请求失败的原因 */
    void onError(String errStr);
}
