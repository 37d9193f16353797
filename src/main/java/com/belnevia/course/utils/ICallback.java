/*
 * Receives a request's data on success, or its state and message on failure.
 */
package com.belnevia.course.utils;

public interface ICallback {
	public void onSuccess(String url, String data, Object... objs);

	public void onFailed(String url, int state, String msg, Object... objs);
}
