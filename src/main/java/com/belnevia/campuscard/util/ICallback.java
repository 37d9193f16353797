/*
 * Receives a request's outcome with its URL: data on success, status and message on failure.
 */
package com.belnevia.campuscard.util;

/**
 * 回调类
 */
public interface ICallback {
    void onSuccess(String url, String data, Object... param);
    void onFailed(String url, int statusCode, String msg, Object... param);
}
