/*
 * Holds one request's URL and form parameters as final fields, read directly by HttpTask; the
 * context argument is not stored.
 */
package com.belnevia.jslibrary.http;

import android.content.Context;

import java.util.HashMap;

/**
 * 一次请求:地址和表单参数(context 未使用)
 */
public class RequestObject {

    public final String url;

    public final HashMap<String, String> params;

    public RequestObject(Context context, String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
    }
}
